/*
 * Runs a cut off the main thread. run() copies numFrames frames, starting at startFrame, from the
 * source analysis into path. It then parses the new file again with a progress listener bound to
 * this thread, and posts DurationTask with the file through the editor's runOnUiThread. An
 * exception from any of these steps skips the steps after it.
 */
package unnamed;

import android.widget.Toast;

import java.io.File;

import mp3musicplayer.mp3studio.fusion.AudioAnalizer;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;

/**
 * Writes the selected frames to the cut file, reads it back to check it, then measures it on the
 * UI thread.
 */
public final class WriteFileThread extends Thread {
    final AudioEditor editor;
    private final AudioAnalizer source;
    private final CharSequence title;
    private final String path;
    private final int startFrame, numFrames;

    public WriteFileThread(AudioEditor audioEditor, AudioAnalizer source, CharSequence title, String path, int startFrame, int numFrames) {
        editor = audioEditor;
        this.source = source;
        this.title = title;
        this.path = path;
        this.startFrame = startFrame;
        this.numFrames = numFrames;
    }

    @Override
    public void run() {
        File out = new File(path);
        try {
            source.writeFile(out, startFrame, numFrames);
            AudioAnalizer.create(path, new AnalyzerProgressListener(this));
            editor.runOnUiThread(new DurationTask(this, path, title, out));
        } catch (Exception e) {
            e.printStackTrace();
            // The output is deleted before the toast, so a partly written or unparsable file is
            // not left at path.
            out.delete();
            editor.runOnUiThread(() -> Toast.makeText(editor, "Cannot save " + path, Toast.LENGTH_LONG).show());
        }
    }
}
