package unnamed;

import android.media.MediaPlayer;
import android.os.PowerManager;

/**
 *  On MEDIA_ERROR_SERVER_DIED gives the holder a new player and lets the handler (code 3)
 *  reopen or skip the track after a short delay; other errors are not handled.
 */
final class ErrorListener implements MediaPlayer.OnErrorListener {

	final MediaPlayerHolder holder;

	ErrorListener(MediaPlayerHolder holderArg) {
		holder = holderArg;
	}

	public final boolean onError(MediaPlayer mp, int what, int extra) {
		if (what != MediaPlayer.MEDIA_ERROR_SERVER_DIED)
			return false;
		holder.prepared = false;
		holder.player.release();
		holder.player = new MediaPlayer();
		holder.player.setWakeMode(holder.service, PowerManager.PARTIAL_WAKE_LOCK);
		holder.handler.sendMessageDelayed(holder.handler.obtainMessage(3), 2000L);
		return true;
	}
}
