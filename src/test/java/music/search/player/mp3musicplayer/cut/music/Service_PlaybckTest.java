/*
 * Drives the playback service against three media rows (t0..t2.mp3, Song0..Song2 by
 * Artist0..Artist2), whose media player reports 10000 ms for every source. setUp binds the service
 * through MusicUtils and opens and plays the whole queue at position 0, so each test starts with
 * Song0 playing. Tests reach the service through the binder, command broadcasts, the audio focus
 * listener, looper time for track completion, mount broadcasts and the app widgets.
 */
package music.search.player.mp3musicplayer.cut.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.providers.media.LegacyMediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Service_PlaybckTest {
    /**
     * A command broadcast takes one of two forms: this action with a suffix such as .next, or the
     * bare action with the command in the command extra. broadcastCommands uses both forms.
     */
    static final String C = "music.search.player.mp3musicplayer.cut.music.musicservicecommand";
    Application app = RuntimeEnvironment.getApplication();
    long[] ids = new long[3];
    Service_Playbck svc;
    mdservice s;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(LegacyMediaProvider.class, "media");
        // The duration is 10000 ms with no preparation delay, so idling for 11 seconds is enough
        // to let a track finish.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        for (int i = 0; i < 3; i++) {
            ContentValues v = new ContentValues();
            v.put("_data", "/sdcard/t" + i + ".mp3");
            v.put("title", "Song" + i);
            v.put("artist", "Artist" + i);
            ids[i] = ContentUris.parseId(app.getContentResolver().insert(Uri.parse("content://media/external/audio/media"), v));
        }
        svc = Robolectric.buildService(Service_Playbck.class).create().get();
        Intent i = new Intent(app, Service_Playbck.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(i, new ComponentName(app, Service_Playbck.class), svc.onBind(i));
        // The static is reset so the bind starts from no connection; s is read only after idle(),
        // once the connection posted to the main looper has been delivered.
        MusicUtils.sService = null;
        assertNotNull(MusicUtils.bindToService(app, null));
        idle();
        s = MusicUtils.sService;
        s.open(ids, 0);
        s.play();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void send(Intent i) {
        app.sendBroadcast(i);
        idle();
    }

    @Test
    public void binderPlaysQueue() throws Exception {
        assertTrue(s.isPlaying());
        assertEquals("Song0", s.getTrackName());
        assertEquals("Artist0", s.getArtistName());
        s.next();
        assertEquals(1, s.getQueuePosition());
        s.prev();
        // From position 1, two steps back reach 0 and then wrap to the last entry, Song2.
        s.prev();
        assertEquals("Song2", s.getTrackName());
        assertEquals(4000, s.seek(4000));
        idle();
        assertEquals(4000, s.position());
        s.next();
        assertEquals(0, s.getQueuePosition());
        s.setShuffleMode(1);
        boolean jumped = false;
        // With shuffle on, 30 steps must include at least one that is not the plain (p + 1) % 3
        // successor; played in order, 30 steps would never jump.
        for (int n = 0; n < 30; n++) {
            int p = s.getQueuePosition();
            s.next();
            jumped |= s.getQueuePosition() != (p + 1) % 3;
        }
        assertTrue(jumped);
        s.setShuffleMode(0);
        s.setQueuePosition(1);
        // Removing index 0 while index 1 plays reports 1 removed and moves the current position
        // down to 0, which is still the same song.
        assertEquals(1, s.removeTracks(0, 0));
        assertEquals(0, s.getQueuePosition());
        // Removing the playing track by its id drops it, moves on to Song2 and keeps playing,
        // leaving only ids[2] in the queue.
        assertEquals(1, s.removeTrack(ids[1]));
        assertEquals("Song2", s.getTrackName());
        assertTrue(s.isPlaying());
        assertArrayEquals(new long[] {ids[2]}, s.getQueue());
    }

    @Test
    public void broadcastCommands() {
        send(new Intent(C + ".next"));
        assertEquals(1, svc.getQueuePosition());
        send(new Intent(C).putExtra("command", "previous"));
        assertEquals(0, svc.getQueuePosition());
        send(new Intent(C + ".togglepause"));
        assertFalse(svc.isPlaying());
        send(new Intent(C).putExtra("command", "togglepause"));
        assertTrue(svc.isPlaying());
        send(new Intent(C + ".pause"));
        assertFalse(svc.isPlaying());
        svc.play();
        svc.seek(3000);
        // Unlike pause, stop also puts the position back to 0 after the seek to 3000.
        send(new Intent(C).putExtra("command", "stop"));
        assertFalse(svc.isPlaying());
        assertEquals(0, svc.position());
    }

    @Test
    public void focusLossPausesAndGainResumesTransient() {
        AudioManager am = (AudioManager) app.getSystemService(AudioManager.class);
        AudioManager.OnAudioFocusChangeListener l = shadowOf(am).getLastAudioFocusRequest().listener;
        // -2 and -1 are AudioManager's transient and permanent focus loss, and 1 is focus gain.
        // After a transient loss, gain resumes playback; after a permanent loss, gain leaves it
        // paused.
        l.onAudioFocusChange(-2);
        idle();
        assertFalse(svc.isPlaying());
        l.onAudioFocusChange(1);
        idle();
        assertTrue(svc.isPlaying());
        l.onAudioFocusChange(-1);
        idle();
        l.onAudioFocusChange(1);
        idle();
        assertFalse(svc.isPlaying());
    }

    @Test
    public void completionAdvancesAndRepeatOneReplays() {
        // 11 seconds passes the 10000 ms duration, so Song0 completes and the queue moves on to
        // Song1. With repeat mode 1, the next completion replays Song1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Song1", svc.getTrackName());
        assertTrue(svc.isPlaying());
        svc.setRepeatMode(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Song1", svc.getTrackName());
        assertTrue(svc.isPlaying());
    }

    @Test
    public void songThatCannotOpenStopsPlaying() {
        // Only t1.mp3 gets no media info, so when Song0 completes the service moves to position 1
        // but cannot start it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> ds.equals(DataSource.toDataSource("/sdcard/t1.mp3")) ? null : new ShadowMediaPlayer.MediaInfo(10000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, svc.getQueuePosition());
        assertFalse(svc.isPlaying());
        Intent last = null;
        // The last playstatechanged broadcast is kept, since earlier ones come from Song0 playing;
        // a widget created afterwards must also show Play.
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if (i.getAction().equals(Service_Playbck.P + "playstatechanged")) last = i;
        assertFalse(last.getBooleanExtra("playing", true));
        ShadowAppWidgetManager m = shadowOf(AppWidgetManager.getInstance(app));
        int id = m.createWidget(PlayerWidget.class, R.layout.player_widget);
        idle();
        assertEquals("Play", ((TextView) m.getViewFor(id).findViewById(R.id.widgetPlayPause)).getText().toString());
        assertTrue(svc.mDelayedStopHandler.hasMessages(0));
    }

    @Test
    public void ejectSavesAndMountReloadsQueue() {
        svc.seek(5000);
        // Eject pauses with Song0 at 5000 ms. The one-track queue opened in between must be
        // replaced when the mount restores the saved three-track queue, its track and its
        // position, counting one mount.
        send(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///sdcard")));
        assertFalse(svc.isPlaying());
        svc.open(new long[] {ids[2]}, 0);
        send(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
        assertArrayEquals(ids, svc.getQueue());
        assertEquals("Song0", svc.getTrackName());
        assertEquals(5000, svc.position());
        assertEquals(1, svc.getMediaMountedCount());
    }

    @Test
    public void widgetUpdateShowsTrack() {
        ShadowAppWidgetManager m = shadowOf(AppWidgetManager.getInstance(app));
        int id = m.createWidget(PlayerWidgetAlt.class, R.layout.player_widget);
        idle();
        View v = m.getViewFor(id);
        assertEquals("Song0", ((TextView) v.findViewById(R.id.widgetTitle)).getText().toString());
        assertEquals("Artist0", ((TextView) v.findViewById(R.id.widgetArtist)).getText().toString());
        // Clicking the widget's play/pause button reaches the service and pauses it.
        v.findViewById(R.id.widgetPlayPause).performClick();
        idle();
        assertFalse(svc.isPlaying());
    }
}
