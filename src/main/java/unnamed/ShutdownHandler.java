/*
 * On any message, saves the queue and stops the playback service if it is idle.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;

/**
 *  ShutdownHandler
 *  Handles scheduled shutdowns of idle service.
 */
public final class ShutdownHandler extends Handler {

    final Service_Playbck service;

    public ShutdownHandler(Service_Playbck _service) {
        service = _service;
    }

    public final void handleMessage(Message message) {
        // Idle means not playing, not paused by a transient focus loss, not in use, and no message
        // 1 waiting on the media player handler.
        if (!service.isPlaying() && !Service_Playbck.isPausedByTransientLoss(service) && !Service_Playbck.isServiceInUse(service) && !Service_Playbck.getMediaplayerHandler(service).hasMessages(1)) {
            Service_Playbck.saveQueue(service);
            // stopSelf with the stored start id stops the service only if no newer start request
            // has arrived since.
            service.stopSelf(Service_Playbck.getServiceStartId(service));
        }
    }
}
