/*
 * Progress callback for an audio analysis run by a WriteFileThread; it returns true for every
 * reported fraction and ignores the value.
 */
package unnamed;

import mp3musicplayer.mp3studio.fusion.AudioAnalizer.ProgressListener;

final class AnalyzerProgressListener implements ProgressListener {
    final WriteFileThread owner;

    AnalyzerProgressListener(WriteFileThread writeFileThread) {
        this.owner = writeFileThread;
    }

    @Override
    public final boolean reportProgress(double d) {
        return true;
    }

}
