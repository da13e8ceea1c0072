/*
 * Runs the service's playback messages: 1 repeats or advances after a track ends, 2 releases the
 * wake lock, 3 skips or reopens the current track, 4 carries an audio focus change in arg1, and 5
 * and 6 drive stepwise volume fades by reposting themselves.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;

/**
 * Used to handle playback-related messages in the service.
 *
 * On AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK the volume fades down to 20% in 5% steps
 * every 10ms; on AUDIOFOCUS_GAIN it fades back up to full volume in 1% steps
 * every 10ms.
 */
public final class PlaybackHandler extends Handler {
	/**
	 * Current fade volume shared by the duck and restore steps; it starts at full volume 1.0.
	 */
	float volume;
	final Service_Playbck service;

	public PlaybackHandler(Service_Playbck playbck) {
		this.volume = 1.0F;
		service = playbck;
	}

	public final void handleMessage(Message message) {
		System.out.println("mMediaplayerHandler.handleMessage " + message.what);
		switch (message.what) {
		case 6:
			// Each step raises the volume by 0.01 and reposts after 10 ms until 1.0 is reached, so
			// a fade from 0.2 takes about 80 steps.
			volume += 0.01F;
			if (volume < 1.0F)
				Service_Playbck.getMediaplayerHandler(service).sendEmptyMessageDelayed(6, 10L);
			else
				volume = 1.0F;
			Service_Playbck.getPlayer(service).setVolume(volume);
			break;

		default:
			break;

		case 5:
			// From 1.0 the volume drops by 0.05 every 10 ms and clamps at 0.2, which it reaches
			// after about 16 steps.
			volume -= 0.05F;
			if (volume > 0.2F)
				Service_Playbck.getMediaplayerHandler(service).sendEmptyMessageDelayed(5, 10L);
			else
				volume = 0.2F;
			Service_Playbck.getPlayer(service).setVolume(volume);
			break;

		case 1:
			// Repeat mode 1 restarts the same track; any other mode moves on with next(false).
			if (Service_Playbck.getCurrentRepeatMode(service) == 1) {
				service.seek(0L);
				service.play();
			} else {
				service.next(false);
			}
			break;

		case 2:
			Service_Playbck.getWakeLock(service).release();
			break;

		case 3:
			if (Service_Playbck.isSupposedToBePlaying(service))
				service.next(true);
			else
				Service_Playbck.openCurrent(service);
			break;

		case 4:
			switch (message.arg1) {
			case AudioManager.AUDIOFOCUS_GAIN:
				Log.v("Service_Playbck", "AudioFocus: received AUDIOFOCUS_GAIN");
				// Playback resumes on a gain only if it was paused by a transient loss, starting
				// from volume 0; otherwise any duck fade is cancelled and the volume fades back
				// up.
				if (!service.isPlaying() && Service_Playbck.isPausedByTransientLoss(service)) {
					Service_Playbck.setPausedByTransientLoss(service, false);
					volume = 0.0F;
					Service_Playbck.getPlayer(service).setVolume(volume);
					service.play();
				} else {
					Service_Playbck.getMediaplayerHandler(service).removeMessages(5);
					Service_Playbck.getMediaplayerHandler(service).sendEmptyMessage(6);
				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS:
				Log.v("Service_Playbck", "AudioFocus: received AUDIOFOCUS_LOSS");
				// A permanent loss clears the flag, so a later gain does not resume playback.
				if (service.isPlaying())
					Service_Playbck.setPausedByTransientLoss(service, false);
				service.pause();
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				Log.v("Service_Playbck", "AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
				// The pause is marked as transient only if something was playing, which lets the
				// next gain resume it.
				if (service.isPlaying())
					Service_Playbck.setPausedByTransientLoss(service, true);
				service.pause();
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// Any restore fade in progress is cancelled before ducking starts, so the two
				// fades do not fight over the volume.
				Service_Playbck.getMediaplayerHandler(service).removeMessages(6);
				Service_Playbck.getMediaplayerHandler(service).sendEmptyMessage(5);
				break;

			case AudioManager.AUDIOFOCUS_NONE:
			default:
				Log.e("Service_Playbck", "Unknown audio focus change code");
				break;
			}
			break;
		}
	}

}
