/*
 * Reacts to storage eject and mount broadcasts for the playback service. On eject the queue is
 * saved and further saving switched off before files on the ejected path are closed; on mount the
 * mounted count and card id are updated, the queue reloaded, saving switched back on, and
 * listeners told that the queue and metadata changed. Other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import music.search.player.mp3musicplayer.cut.music.MusicUtils;
import music.search.player.mp3musicplayer.cut.music.Service_Playbck;

/**
 * MediaMountReceiver
 * Broadcast receiver that saves the queue when the sdcard is ejected and
 * reloads it when the sdcard is mounted.
 */
public final class MediaMountReceiver extends BroadcastReceiver {

	final Service_Playbck service;

	public MediaMountReceiver(Service_Playbck _service) {
		service = _service;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
			Service_Playbck.saveQueue(service);
			// Saving stays off from this last save until the mount branch turns it back on.
			Service_Playbck.setQueueIsSaveable(service, false);
			service.closeExternalStorageFiles(intent.getData().getPath());
		} else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
			Service_Playbck.setMountedCount(service, Service_Playbck.getMountedCount(service) + 1);
			// The card id is read again before the queue is reloaded.
			Service_Playbck.setCardId(service, MusicUtils.getCardId(service));
			Service_Playbck.reloadQueue(service);
			Service_Playbck.setQueueIsSaveable(service, true);
			Service_Playbck.notifyChange(service,
					"music.search.player.mp3musicplayer.cut.music.queuechanged");
			Service_Playbck.notifyChange(service,
					"music.search.player.mp3musicplayer.cut.music.metachanged");
		}
	}

}
