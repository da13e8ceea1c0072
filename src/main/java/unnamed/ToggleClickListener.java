/*
 * Starts playback from the editor's start position, passing AudioEditor.onPlay the value that
 * getStartPos returns at the moment of the click.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;

public final class ToggleClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public ToggleClickListener(AudioEditor audioEditor) {
        editor = audioEditor;
    }

	@Override
    public final void onClick(View v) {
		AudioEditor.onPlay(editor, AudioEditor.getStartPos(editor));
		
    }
}
