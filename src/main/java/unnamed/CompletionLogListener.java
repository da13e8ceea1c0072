/*
 * On playback completion, logs the callback and stamps ErrorTest.lastCallbackTime with the current
 * wall-clock time in milliseconds.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.ErrorTest;

public final class CompletionLogListener implements MediaPlayer.OnCompletionListener {
    public final synchronized void onCompletion(MediaPlayer mp) {
        Log.i("Ringdroid", "Got callback");
        ErrorTest.lastCallbackTime= System.currentTimeMillis();
    }
}
