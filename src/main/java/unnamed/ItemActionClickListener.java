/*
 * Handles the action buttons of one row in the tone list, using a path list that the caller
 * supplies. Rename opens a dialog with no title bar whose two buttons get their own listeners.
 * Delete opens a yes/no confirmation. Play starts AudioOptions with the row's file, as a file URI
 * string, under the "Uri" extra. The row position indexes straight into the list, so the list must
 * be in the same order as the rows on screen, or the wrong file is used.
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
import java.util.ArrayList;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.TrimmedTones;
import music.search.player.mp3musicplayer.cut.music.R;

public final class ItemActionClickListener implements OnActionClickListener {
final TrimmedTones tones;
/**
 * Entries are read through toString() as file paths.
 */
private final ArrayList list;

public ItemActionClickListener(TrimmedTones tones, ArrayList list) {
this.tones = tones;
this.list = list;
}

public final void onClick(View listView, View buttonview, int position) {
if (buttonview.getId() == R.id.toneRename) {
Dialog dialog = new Dialog(tones);
// requestWindowFeature must be called before setContentView, or Android throws at runtime.
dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
dialog.setContentView(R.layout.rename_tone);
Button close = (Button) dialog.findViewById(R.id.renameClose);
Button save = (Button) dialog.findViewById(R.id.renameSave);
EditText title = (EditText) dialog.findViewById(R.id.renameText);
// The close button gets only the dialog. The save button gets the title field, the list and the
// position.
close.setOnClickListener(new ItemDialogButtonListener(this, dialog));
save.setOnClickListener(new ItemDialogInputListener(this, title, list, position, dialog));
dialog.show();
} else if (buttonview.getId() == R.id.toneDelete) {
AlertDialog dialog = new AlertDialog.Builder(tones).create();
dialog.setTitle(tones.getString(R.string.ToastAreYouSure));
dialog.setMessage(tones.getString(R.string.ToastAreYouSure) + " ?");
// The positive button's listener gets the list and position of the chosen entry.
dialog.setButton(AlertDialog.BUTTON_POSITIVE, tones.getString(android.R.string.yes), new ItemAlertPositiveListener(this, list, position));
dialog.setButton(AlertDialog.BUTTON_NEGATIVE, tones.getString(android.R.string.no), new ItemAlertNegativeListener(this, dialog));
dialog.show();
} else if (buttonview.getId() == R.id.PlayAllTV) {
Bundle extra = new Bundle();
extra.putString("Uri", Uri.fromFile(new File(list.get(position).toString())).toString());
tones.startActivity(new Intent(tones, AudioOptions.class).putExtras(extra));
}
}
}
