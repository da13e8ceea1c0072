/*
 * Measures the length of a saved audio file and hands the result back to the editor. It opens the
 * file path, lets a MediaPlayer prepare from the file's descriptor, reads the duration in
 * milliseconds, and passes the title, path, output file and duration to AudioEditor.afterSaving
 * for the owner's editor. Any exception is printed, and afterSaving is then skipped.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;

final class DurationTask implements Runnable {
    final WriteFileThread owner;
    private final File outputFile;
    private final String filePath;
    private final CharSequence title;

    DurationTask(WriteFileThread writeFileThread, String str, CharSequence charSequence, File file) {
        this.owner = writeFileThread;
        this.filePath = str;
        this.title = charSequence;
        this.outputFile = file;
    }

    public final void run() {
        FileInputStream aFile = null;
        MediaPlayer mp = new MediaPlayer();
        try {
        	aFile = new FileInputStream(filePath);
			mp.setDataSource(aFile.getFD());
			// prepare() is synchronous and must finish before getDuration reports a real length,
			// so this call blocks the thread that runs the task.
			mp.prepare();
			int durationInMillis = mp.getDuration();
			mp.release();
			AudioEditor.afterSaving(this.owner.editor, this.title, this.filePath, this.outputFile, durationInMillis);
        }catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IllegalArgumentException e) {
		    e.printStackTrace();
		}
		catch (IllegalStateException e) {
		    e.printStackTrace();
		}
		catch (Exception e) {
		    e.printStackTrace();
		} finally {
		    // Also after a failure the player is freed and the file closed; a second release is harmless.
		    mp.release();
		    try { if (aFile != null) aFile.close(); } catch (java.io.IOException e) { e.printStackTrace(); }
		}
    }
}
