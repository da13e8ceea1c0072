/*
 * On track completion, holds the service wake lock for up to 30 seconds so the device stays awake
 * while the holder's handler processes message 1 and then message 2.
 */
package unnamed;

import android.media.MediaPlayer;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

	final MediaPlayerHolder holder;

	CompletionListener(MediaPlayerHolder holderArg) {
		holder = holderArg;
	}

	public final void onCompletion(MediaPlayer mplayer) {
		Service_Playbck.getWakeLock(holder.service).acquire(30000L);
		holder.handler.sendEmptyMessage(1);
		holder.handler.sendEmptyMessage(2);
	}
}
