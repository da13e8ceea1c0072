/*
 * While playing, moves playback 5000 ms forward but no further than the play end; when not
 * playing, it focuses the end marker instead.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;

public final class FastForwardClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public FastForwardClickListener(AudioEditor audioEditor) {
        editor = audioEditor;
    }

    public final void onClick(View v) {
        if (AudioEditor.isPlaying(editor)) {
            int newPos = AudioEditor.getPlayer(editor).getCurrentPosition() + 5000;
            // For example, at 58000 ms with a play end of 60000, the target 63000 is clamped to
            // 60000.
            if (newPos > AudioEditor.getPlayEndMs(editor)) {
                newPos = AudioEditor.getPlayEndMs(editor);
            }
            AudioEditor.getPlayer(editor).seekTo(newPos);
            return;
        }
        AudioEditor.getEndMarker(editor).requestFocus();
        editor.markerFocus(AudioEditor.getEndMarker(editor));
        
    }
}
