/*
 * While playing, moves playback 5000 ms back but not before the play start; when not playing, it
 * focuses the start marker instead.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;

public final class RewindClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public RewindClickListener(AudioEditor audioEditor) {
        editor = audioEditor;
    }

    public final void onClick(View v) {
        if (AudioEditor.isPlaying(editor)) {
            int newPos = AudioEditor.getPlayer(editor).getCurrentPosition() - 5000;
            // For example, at 3000 ms with a play start of 1000, the target -2000 is clamped to
            // 1000.
            if (newPos < AudioEditor.getPlayStartMs(editor)) {
                newPos = AudioEditor.getPlayStartMs(editor);
            }
            AudioEditor.getPlayer(editor).seekTo(newPos);
            return;
        }
        AudioEditor.getStartMarker(editor).requestFocus();
        editor.markerFocus(AudioEditor.getStartMarker(editor));
        
    }
}
