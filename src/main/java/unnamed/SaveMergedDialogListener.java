/*
 * Handles OK in the naming dialog after a merge. It moves the temporary merged file to
 * mp3cutter/Merged/<name>.mp3, inserts it into the media store, returns the new content URI as the
 * activity result, asks the media scanner to scan it and opens AudioOptions on it. It then clears
 * both merge slots and the temp fields in fusionmaker and sets the merge-songs refresh flag. An
 * empty name or a name that is already taken shows a toast and changes nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.common_class;
import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;
import music.search.player.mp3musicplayer.cut.music.R;

final class SaveMergedDialogListener implements DialogInterface.OnClickListener {
    final MergeSongsTask task;
    private final EditText nameField;

    SaveMergedDialogListener(MergeSongsTask task, EditText nameField) {
        this.task = task;
        this.nameField = nameField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The name is used exactly as typed, so "mix" gives .../Merged/mix.mp3.
        String name = this.nameField.getText().toString();
        if (name.length() > 0) {
            // An existing file with that name is never overwritten; the temp file stays where it
            // is, so the user can try another name.
            if (new File(Environment.getExternalStorageDirectory() + "/mp3cutter/Merged/" + name + ".mp3").exists()) {
                Toast.makeText(this.task.activity, name + " " + task.activity.getString(R.string.name_exists), Toast.LENGTH_LONG).show();
            } else {
                // Renaming within the Merged folder moves the temp file instead of copying its
                // bytes.
                new File(fusionmaker.str_temp_mergedURL).renameTo(new File(Environment.getExternalStorageDirectory() + "/mp3cutter/Merged/" + name + ".mp3"));
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/mp3cutter/Merged/" + name + ".mp3")));
                // The size is read after the rename, from the final path.
                long size = new File(Environment.getExternalStorageDirectory() + "/mp3cutter/Merged/" + name + ".mp3").length();
                String artist = this.task.activity.getString(R.string.merged_artist);
                // register the merged file with the media store
                ContentValues values = new ContentValues();
                values.put("_data", Environment.getExternalStorageDirectory() + "/mp3cutter/Merged/" + name + ".mp3");
                values.put("title", name);
                values.put("_size", size);
                values.put("mime_type", "audio/mpeg");
                values.put("artist", artist);
                // getContentUriForPath picks the audio table that matches where the path is
                // stored.
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(Environment.getExternalStorageDirectory() + "/mp3cutter/Merged/" + name + ".mp3");
                // insert returns the new content URI, which is handed back as the activity result
                // with RESULT_OK.
                Uri insertedUri = this.task.activity.getContentResolver().insert(contentUri, values);
                this.task.activity.setResult(Activity.RESULT_OK, new Intent().setData(insertedUri));
                Toast.makeText(this.task.activity, R.string.saved, Toast.LENGTH_LONG).show();
                // The scan broadcast is sent after the insert and asks the media scanner to read
                // the new file.
                this.task.activity.sendBroadcast(scanIntent);
                Bundle bundle = new Bundle();
                // AudioOptions gets a file URI string under the key "Uri", the same key that the
                // popup's PlayAllTV action uses.
                bundle.putString("Uri", Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/mp3cutter/Merged/" + name + ".mp3")).toString());
                this.task.activity.startActivity(new Intent(this.task.activity, AudioOptions.class).putExtras(bundle));
                dialog.dismiss();
                // Slots and temp fields are reset only on this success path, so a rejected name
                // keeps them for another try.
                fusionmaker.txt_song1.setText("");
                fusionmaker.txt_song2.setText("");
                fusionmaker.songpath1 = "";
                fusionmaker.songpath2 = "";
                fusionmaker.str_temp_name = "";
                fusionmaker.str_temp_mergedURL = "";
                common_class.refreshmergesongs = true;
            }
        } else {
            Toast.makeText(this.task.activity, R.string.name_needed, Toast.LENGTH_LONG).show();
        }
    }
}
