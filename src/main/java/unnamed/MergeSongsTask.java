/*
 * Joins two songs into one MP3 file by copying the raw bytes of the first file and then the second
 * into a temporary file under mp3cutter/Merged, with no re-encoding. The temp name and the final
 * temp path are stored in static fields of fusionmaker, which the save listener reads later to
 * rename the file. onPostExecute hides the progress view and, after a successful copy, asks for a
 * name in a dialog whose OK and Cancel buttons go to the save and cancel listeners.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;

public final class MergeSongsTask extends AsyncTask {
    final fusionmaker activity;

    private MergeSongsTask(fusionmaker activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is not used; it only exposes the private constructor to MergeClickListener
     * in this package.
     */
    MergeSongsTask(fusionmaker activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        fusionmaker.getProgressView(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        if (!isCancelled()) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // Random is seeded with a constant, so every run draws the same number; removing
                // "-" drops the sign of a negative draw, so "temp-123" becomes "temp123".
                String tempName = "temp" + new Random(5L).nextInt();
                fusionmaker.str_temp_name = tempName.replace("-", "");
                input = new FileInputStream(new File(fusionmaker.songpath1));
                // One 1 MiB buffer (1048576 bytes) is reused for both input files.
                byte[] buffer = new byte[1048576];
                // the temp file is written fresh, so a leftover from an earlier merge is not kept
                output = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/mp3cutter/Merged/" + fusionmaker.str_temp_name + ".mp3"), false);
                // the second song's bytes are appended right after the first song's
                while (true) {
                    // read returns -1 at end of file, and only the count actually read is written,
                    // so a short last chunk adds no padding.
                    int read = input.read(buffer);
                    if (read == -1)
                        break;
                    output.write(buffer, 0, read);
                    output.flush();
                }
                input.close();
                // The input variable is reused for the second file, so the finally block only sees
                // whichever stream was opened last.
                input = new FileInputStream(new File(fusionmaker.songpath2));
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1)
                        break;
                    output.write(buffer, 0, read);
                    output.flush();
                }
                input.close();
                output.close();
                // The temp path is published only after both copies and closes succeed; on an
                // exception it keeps its previous value.
                fusionmaker.str_temp_mergedURL = Environment.getExternalStorageDirectory() + "/mp3cutter/Merged/" + fusionmaker.str_temp_name + ".mp3";
                // Any non-null result means success to onPostExecute; the catch paths fall through
                // to return null.
                return 0;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // After a failure the streams still open are closed here; closing one twice is harmless.
                try { if (input != null) input.close(); if (output != null) output.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A cancelled task changes nothing, not even the progress view.
        if (!isCancelled()) {
            fusionmaker.getProgressView(this.activity).setVisibility(View.GONE);
            // A failed merge wrote no file to save, so no name is asked for.
            if (result == null)
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("");
            builder.setMessage("");
            // Because the dialog is not cancelable, the back key cannot dismiss it; only its OK or
            // Cancel button closes it.
            builder.setCancelable(false);
            EditText nameInput = new EditText(this.activity);
            builder.setView(nameInput);
            // The EditText is passed to the OK listener, which reads the typed name from it.
            builder.setPositiveButton(android.R.string.ok, new SaveMergedDialogListener(this, nameInput));
            builder.setNegativeButton(android.R.string.cancel, new SaveMergedCancelListener(this));
            builder.show();
        }
    }
}
