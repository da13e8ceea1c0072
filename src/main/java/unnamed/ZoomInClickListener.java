/*
 * Zooms the waveform in, copies its new start, end, max position and offset into the editor, then
 * refreshes the zoom buttons and the display.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;

public final class ZoomInClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public ZoomInClickListener(AudioEditor audioEditor) {
        editor = audioEditor;
    }

    public final void onClick(View v) {
    	AudioEditor.getWaveform(editor).zoomIn();
    	AudioEditor.setStartPos(editor, AudioEditor.getWaveform(editor).getStart());
    	AudioEditor.setEndPos(editor, AudioEditor.getWaveform(editor).getEnd());
    	AudioEditor.setMaxPos(editor, AudioEditor.getWaveform(editor).maxPos());
    	AudioEditor.setOffset(editor, AudioEditor.getWaveform(editor).getOffset());
    	// The target offset is set equal to the new offset so that both values agree on the view
    	// position after the zoom.
    	AudioEditor.setTargetOffset(editor, AudioEditor.getOffset(editor));
        // All state is copied before these two calls, so they read the values from after the zoom.
        AudioEditor.updateZoomButtons(editor);
        AudioEditor.updateDisplay(editor);
        
    }
}
