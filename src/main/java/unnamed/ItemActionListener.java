/*
 * Handles the same three row actions as the list-bound variant, but reaches the screen through a
 * LoadTonesTask and reads paths from the screen's tonesList. Rename builds a dialog with no title
 * bar and separate close and save listeners. Delete shows a yes/no confirmation. Play opens
 * AudioOptions with the file URI under "Uri". Positions index tonesList directly, so the rows must
 * be shown in tonesList order for the right file to be chosen.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.mycustomexpandable.list.ActionSlideExpandableListView.OnActionClickListener;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;
import music.search.player.mp3musicplayer.cut.music.R;

final class ItemActionListener implements OnActionClickListener {
    /**
     * Gives access to the TrimmedTones activity, which serves as the dialog context and the source
     * of paths.
     */
    final LoadTonesTask parent;

    ItemActionListener(LoadTonesTask loadTonesTask) {
        parent = loadTonesTask;
    }

    public final void onClick(View listView, View buttonview, int position) {
        if (buttonview.getId() == R.id.toneRename) {
          Dialog dialog = new Dialog(parent.tones);
          // requestWindowFeature has to come before setContentView, or Android throws at runtime.
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.rename_tone);
          Button close = (Button)dialog.findViewById(R.id.renameClose);
          Button save = (Button)dialog.findViewById(R.id.renameSave);
          EditText title = (EditText)dialog.findViewById(R.id.renameText);
          // The close button gets only the dialog. The save button gets the title field and the
          // position.
          close.setOnClickListener(new TaskDialogButtonListener(this, dialog));
          save.setOnClickListener(new TaskDialogInputListener(this, title,position, dialog));
          dialog.show();
        } else if (buttonview.getId() == R.id.toneDelete) {
        	AlertDialog dialog =  new AlertDialog.Builder(parent.tones).create();
            dialog.setTitle(parent.tones.getString(R.string.ToastAreYouSure));
            // Here the message is the same string as the title, with no added question mark.
            dialog.setMessage(parent.tones.getString(R.string.ToastAreYouSure));
            // The positive button's listener gets only the position and not a list.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, parent.tones.getString(android.R.string.yes), new TaskAlertPositiveListener(this,position));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, parent.tones.getString(android.R.string.no), new TaskAlertNegativeListener(this, dialog));
            dialog.show();
            
        } else if (buttonview.getId() == R.id.PlayAllTV) {
        	Bundle extra = new Bundle();
        	extra.putString("Uri", Uri.fromFile(new File(parent.tones.tonesList.get(position).toString())).toString());
        	 parent.tones.startActivity(new Intent(parent.tones, AudioOptions.class).putExtras(extra));
        }
    }
}
