/*
 * Opens the add_preset dialog on click and wires its submit button to a SavePresetClickListener,
 * which reads the name field and saves the preset.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import music.search.player.mp3musicplayer.cut.music.R;
import music.search.player.mp3musicplayer.cut.music.equalizer.EQActivity;

/**
 *  AddPresetClickListener
 *  Shows a dialog asking for the name of a new preset.
 */
public final class AddPresetClickListener implements View.OnClickListener {

    final EQActivity activity;

    public AddPresetClickListener(EQActivity eqActivity) {
        activity = eqActivity;
    }

    public final void onClick(View view) {
        // Clears the stored preset name before the dialog opens; the save step sets it again from
        // the field.
        EQActivity.setPresetName(activity, "");
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.add_preset);
        EditText editText = (EditText) dialog.findViewById(R.id.nameeText);
        Button button = (Button) dialog.findViewById(R.id.buttonSubmit);
        // Passing this gives the save step access to the activity, and the dialog is passed so it
        // can be dismissed after a successful save.
        button.setOnClickListener(new SavePresetClickListener(this, editText, dialog));
        dialog.show();
    }
}
