/*
 * Translates playback command broadcasts into calls on the playback service. A command can arrive
 * as a "command" string extra or, for next, previous, togglepause and pause, as a full action
 * name; stop and appwidgetupdate are recognised only through the extra. Intents that match none of
 * these do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;

/**
 *  CommandReceiver
 *  Handles playback command broadcasts (next, previous, toggle pause, pause,
 *  stop and app widget updates).
 */
public final class CommandReceiver extends BroadcastReceiver {

    final Service_Playbck service;

    public CommandReceiver(Service_Playbck _service) {
       service = _service;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String cmd = intent.getStringExtra("command");
        System.out.println("mIntentReceiver.onReceive " + action + " / " + cmd);
        if ("next".equals(cmd) || "music.search.player.mp3musicplayer.cut.music.musicservicecommand.next".equals(action)) {
            service.next(true);
        } else if ("previous".equals(cmd) || "music.search.player.mp3musicplayer.cut.music.musicservicecommand.previous".equals(action)) {
        	service.prev();
        } else if ("togglepause".equals(cmd) || "music.search.player.mp3musicplayer.cut.music.musicservicecommand.togglepause".equals(action)) {
            if (service.isPlaying()) {
            	service.pause();
                // A user pause clears the paused-by-transient-loss flag, so a later audio focus
                // gain does not resume playback on its own.
                Service_Playbck.setPausedByTransientLoss(service, false);
            } else {
            	service.play();
            }
        } else if ("pause".equals(cmd) || "music.search.player.mp3musicplayer.cut.music.musicservicecommand.pause".equals(action)) {
        	service.pause();
            Service_Playbck.setPausedByTransientLoss(service, false);
        } else if ("stop".equals(cmd)) {
        	service.pause();
            Service_Playbck.setPausedByTransientLoss(service, false);
            // Stop is done as a pause followed by a seek to position 0, with the flag cleared as
            // for a pause.
            service.seek(0L);
        } else if ("appwidgetupdate".equals(cmd)) {
            int ai[] = intent.getIntArrayExtra("appWidgetIds");
            // Both widget providers receive the same id array taken from the intent extra.
            Service_Playbck.getAppWidget(service).performUpdate(service, ai);
            Service_Playbck.getAppWidgetAlt(service).performUpdate(service, ai);
        }
    }
}
