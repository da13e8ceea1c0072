/*
 * Applies a given zoom level. It focuses the start marker, sets the waveform's zoom, recomputes
 * the waveform heights for the screen density, and redraws.
 */
package unnamed;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioEditor;

public final class ZoomLevelRunnable implements Runnable {
    final AudioEditor editor;
	private final int zoomLevel;
    
    public ZoomLevelRunnable(AudioEditor audioEditor,int zoomLevel) {
        editor = audioEditor;
		this.zoomLevel = zoomLevel;
    }
    
	public void run() {
		AudioEditor.getStartMarker(editor).requestFocus();
		editor.markerFocus(AudioEditor.getStartMarker(editor));
		AudioEditor.getWaveform(editor).setZoomLevel(this.zoomLevel);
        // This runs after setZoomLevel, so the heights are computed for the new level.
        AudioEditor.getWaveform(editor).recomputeHeights(AudioEditor.getDensity(editor));
        AudioEditor.updateDisplay(editor);
		
	}
    
}
