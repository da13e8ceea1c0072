package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;

/**
 *  Holds the MediaPlayer used by Service_Playbck together with its
 *  completion and error listeners.
 */
public final class MediaPlayerHolder {

	public final Service_Playbck service;
	/**
	 * Must be assigned before playback completes, because CompletionListener posts to it.
	 */
	public Handler handler;
	public MediaPlayer.OnCompletionListener completionListener;
	public MediaPlayer.OnErrorListener errorListener;
	public MediaPlayer player;
	/**
	 * Cleared by reset; the player must be prepared again before use.
	 */
	public boolean prepared;

	public MediaPlayerHolder(final Service_Playbck _service) {
		prepared = false;
		service = _service;

		// Creates a new Media Player
		player = new MediaPlayer();
		
		completionListener = new CompletionListener(this);

		errorListener = new ErrorListener(this);

		// Assigns the partial wake mode
		player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
	}

	public final void reset() {
		player.reset();
		prepared = false;
	}

	public final long getDuration() {
		return player.getDuration();
	}

	public final long getCurrentPosition() {
		return player.getCurrentPosition();
	}

	public final void setVolume(float volume) {
		player.setVolume(volume, volume);
	}
}
