/*
 * Passes each buffer captured by an Android Visualizer on to the view: waveform bytes go to
 * updateVisualizer and FFT bytes to updateVisualizerFFT. The sampling rate is not used.
 */
package unnamed;

import android.media.audiofx.Visualizer;

import music.search.player.mp3musicplayer.cut.music.visrlizer.VisualizerView;

public final class VisualizerDataListener implements Visualizer.OnDataCaptureListener {
    final VisualizerView view;
    
    public VisualizerDataListener(VisualizerView visualizerView) {
        view = visualizerView;
    }
    
    @Override
	public final void onWaveFormDataCapture(Visualizer visualizer,
			byte[] bytes, int samplingRate) {
    view.updateVisualizer(bytes);
	}
    
    @Override
	public final void onFftDataCapture(Visualizer visualizer, byte[] bytes,
			int samplingRate) {
    view.updateVisualizerFFT(bytes);
	}
}
