/*
 * Widget provider that asks the playback service for a refresh by broadcast. The service answers
 * through performUpdate, which builds RemoteViews from its track name, artist and play state. It
 * also points the button at a togglepause broadcast limited to this package, which the service's
 * CommandReceiver is registered for.
 */
package music.search.player.mp3musicplayer.cut.music;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

// Home-screen widget showing the current track and artist with a play/pause button.
public class PlayerWidget extends AppWidgetProvider {

    /**
     * FLAG_RECEIVER_REGISTERED_ONLY delivers only to receivers registered at runtime, so nothing
     * answers unless the service is running and has registered its CommandReceiver for this
     * action.
     */
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        // The running service answers with performUpdate.
        context.sendBroadcast(new Intent(Service_Playbck.P + "musicservicecommand").putExtra("command", "appwidgetupdate")
                .putExtra("appWidgetIds", ids).addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY));
    }

    // ids null: every instance of this provider.
    public void performUpdate(Service_Playbck service, int[] ids) {
        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.player_widget);
        views.setTextViewText(R.id.widgetTitle, service.getTrackName());
        views.setTextViewText(R.id.widgetArtist, service.getArtistName());
        views.setTextViewText(R.id.widgetPlayPause, service.isPlaying() ? "Pause" : "Play");
        // setPackage keeps the toggle broadcast inside this app; onCreate registers the service's
        // receiver for this action.
        Intent toggle = new Intent(Service_Playbck.P + "musicservicecommand.togglepause").setPackage(service.getPackageName());
        views.setOnClickPendingIntent(R.id.widgetPlayPause, PendingIntent.getBroadcast(service, 0, toggle, PendingIntent.FLAG_IMMUTABLE));
        AppWidgetManager manager = AppWidgetManager.getInstance(service);
        // getClass is the runtime class, so when a PlayerWidgetAlt object runs this it updates
        // that provider's instances rather than PlayerWidget's.
        if (ids != null) manager.updateAppWidget(ids, views);
        else manager.updateAppWidget(new ComponentName(service, getClass()), views);
    }
}
