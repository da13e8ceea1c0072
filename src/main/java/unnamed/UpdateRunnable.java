/*
 * Wraps AudioEditor.updateDisplay in a Runnable, so a redraw of the editor can be queued, for
 * example on a Handler.
 */
package unnamed;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;

public final class UpdateRunnable implements Runnable {
    final AudioEditor editor;
    
    public UpdateRunnable(AudioEditor audioEditor) {
        editor = audioEditor;
    }
    
	
	@Override
	public void run() {
            AudioEditor.updateDisplay(editor);
		
	}
}
