/*
 * Handles the submit button of the add-preset dialog. A non-empty name turns the current progress
 * of every equalizer seek bar into a named PresetArray, appends it to the shared user preset list
 * and the activity's preset names, saves the whole list as JSON in the activity's preferences and
 * closes the dialog. An empty name only shows a toast and leaves the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import music.search.player.mp3musicplayer.cut.music.equalizer.EQActivity;
import music.search.player.mp3musicplayer.cut.music.equalizer.PresetArray;
import music.search.player.mp3musicplayer.cut.music.equalizer.common_eq;
import music.search.player.mp3musicplayer.cut.music.extras.VerticalSeekBar;
import music.search.player.mp3musicplayer.cut.music.R;

/**
 *  SavePresetClickListener
 *  Stores the current band levels as a user preset under the entered name.
 */
final class SavePresetClickListener implements View.OnClickListener {

    final AddPresetClickListener parent;
    private final EditText nameText;
    private final Dialog dialog;

    SavePresetClickListener(AddPresetClickListener addPreset, EditText nameText, Dialog dialog) {
        parent = addPreset;
        this.nameText = nameText;
        this.dialog = dialog;
    }

    public final void onClick(View view) {

        EQActivity.setPresetName(parent.activity, nameText.getText().toString());
        // Only the length is checked, so a name made of spaces is accepted.
        if (EQActivity.getPresetName(parent.activity).length() > 0) {
            ArrayList<String> arraylist = new ArrayList<String>();
            // Seek bar progress values are stored as strings in seek bar order, not as band
            // levels.
            for (int temp = 0; temp < EQActivity.getSeekBars(parent.activity).size(); temp++)
                arraylist.add(String.valueOf(((VerticalSeekBar) EQActivity.getSeekBars(parent.activity).get(temp)).getProgress()));
            PresetArray presetarray = new PresetArray(EQActivity.getPresetName(parent.activity), arraylist);
            common_eq.Al_user_preset.add(presetarray);
            EQActivity.getPresetNames(parent.activity).add(presetarray.name);
            SharedPreferences.Editor editor = EQActivity.getPrefs(parent.activity).edit();
            Gson gson = new Gson();
            // The full user preset list is serialised each time, replacing the earlier PresetArray
            // value.
            String s1 = gson.toJson(common_eq.Al_user_preset);
            editor.putString("PresetArray", s1);
            editor.commit();
            Toast.makeText(parent.activity.getApplicationContext(),
                    parent.activity.getString(R.string.saved), Toast.LENGTH_SHORT)
                    .show();
            // The dialog closes only after the preset is saved; the empty-name branch below keeps
            // it open for another try.
            dialog.dismiss();
        } else {
            Toast.makeText(parent.activity.getApplicationContext(),
                    parent.activity.getString(R.string.preset_name_needed), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
