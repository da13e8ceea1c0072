/*
 * Runs the audio editor screen under Robolectric on an MP3 of 400 frames that is generated into
 * the cache directory. Before each test, open() starts the activity with the file path as its
 * "url" extra and waits for the waveform to load. It then sets a selection from 20 to 150 px,
 * which is 1440 to 10800 ms. The tests check that zooming keeps that selection in milliseconds and
 * that playback stays inside it. They also check that saving writes only the selected frames,
 * marks the file as a ringtone in the media store and opens AudioOptions. The static
 * common_class.refreshcutsongs flag is shared with the app, so open() clears it first.
 */
package music.search.player.mp3musicplayer.cut.music.mp3trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.providers.media.LegacyMediaProvider;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mp3musicplayer.mp3studio.fusion.AudioAnalizerTest;
import music.search.player.mp3musicplayer.cut.music.R;
import music.search.player.mp3musicplayer.cut.music.common_class;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AudioEditorTest {
    private AudioEditor e;
    /**
     * Waveform view of the activity; its pixel positions change with zoom, so the tests compare
     * milliseconds where the zoom level differs.
     */
    private EditorGraph g;

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds in all. Each pass runs the
     * queued main-looper tasks, so results that background work posts get delivered. If the
     * condition never holds, the final assertion fails the test.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void click(int id) {
        e.findViewById(id).performClick();
        // Runs the handlers the click posted, so the assertions see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 400 frames of 36 ms; the view is 320 px wide, so the file opens at zoom 2 (200 px)
    @Before
    public void open() throws Exception {
        // Cleared here so the save test can prove that saving sets it.
        common_class.refreshcutsongs = false;
        // Every data source reports 14400 ms (400 × 36) with no preparation delay, so positions in
        // ms map exactly onto frames.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(14400, 0));
        File f = AudioAnalizerTest.mp3(new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3"), 400);
        e = Robolectric.buildActivity(AudioEditor.class, new Intent().putExtra("url", f.getPath())).setup().get();
        g = AudioEditor.getWaveform(e);
        // A positive end means the waveform has finished loading; before that, positions would be
        // clamped against an empty view.
        await(() -> g.getEnd() > 0);
        // At this zoom 200 px cover 14400 ms, which is 72 ms per px, so 20 px gives 1440 ms and
        // 150 px gives 10800 ms.
        AudioEditor.setStartPos(e, 20); // 1440 ms
        AudioEditor.setEndPos(e, 150); // 10800 ms
        AudioEditor.updateDisplay(e);
    }

    @Test
    public void zoomKeepsSelection() {
        assertEquals(200, g.maxPos());
        // Zooming in doubles the scale to 36 ms per px: start 20 px becomes 40 px, and the end
        // still converts to 10800 ms.
        click(R.id.editorZoomIn);
        assertEquals(40, AudioEditor.getStartPos(e));
        assertEquals(10800, g.pixelsToMillisecs(g.getEnd()));
        // Two steps out from there give 144 ms per px: 1440 ms is 10 px and 10800 / 144 = 75 px.
        click(R.id.editorZoomOut);
        click(R.id.editorZoomOut);
        assertEquals(1440, g.pixelsToMillisecs(AudioEditor.getStartPos(e)));
        assertEquals(75, g.getEnd());
        click(R.id.editorZoomOut);
        // One more step out leaves the zoom-out button disabled, marking the coarsest level.
        assertFalse(e.findViewById(R.id.editorZoomOut).isEnabled());
    }

    @Test
    public void playStaysInSelection() {
        click(R.id.editorPlay);
        // Playback starts at the selection start, not at 0.
        assertEquals(1440, AudioEditor.getPlayer(e).getCurrentPosition());
        click(R.id.editorFfwd);
        click(R.id.editorFfwd);
        // Two fast-forwards land exactly on the selection end rather than past it; two rewinds
        // then land back on its start.
        assertEquals(10800, AudioEditor.getPlayer(e).getCurrentPosition());
        click(R.id.editorRew);
        click(R.id.editorRew);
        assertEquals(1440, AudioEditor.getPlayer(e).getCurrentPosition());
        click(R.id.editorFfwd);
        click(R.id.editorFfwd);
        // From the selection end, 100 ms of main-looper time is enough for the editor to stop
        // playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(AudioEditor.isPlaying(e));
    }

    @Test
    public void saveWritesRegistersAndOpensOptions() throws Exception {
        // Saving writes under external storage, so it must be reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the stub media provider as "media" so the save can insert a row with a _data
        // path.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, "media");
        click(R.id.editorSave);
        FileSaveDialog d = (FileSaveDialog) ShadowDialog.getLatestDialog();
        // The dialog proposes the source file name without its .mp3 extension.
        assertEquals("song", FileSaveDialog.getNameEdit(d).getText().toString());
        FileSaveDialog.getNameEdit(d).setText("cut");
        d.findViewById(R.id.saveConfirm).performClick();
        await(() -> shadowOf(e).peekNextStartedActivity() != null);
        Intent i = shadowOf(e).getNextStartedActivity();
        // The output goes to the mp3cutter folder under external storage, with .mp3 added to the
        // typed name.
        File out = new File(Environment.getExternalStorageDirectory(), "mp3cutter/cut.mp3");
        assertEquals(AudioOptions.class.getName(), i.getComponent().getClassName());
        assertEquals(Uri.fromFile(out).toString(), i.getStringExtra("Uri"));
        // 1440 ms is frame 40 and 10800 ms is frame 300 (36 ms each), so 260 frames are written;
        // the assertion holds each frame to 144 bytes.
        assertEquals(260 * 144, out.length());
        assertTrue(common_class.refreshcutsongs);
        try (Cursor c = e.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {"is_ringtone"}, "_data=?", new String[] {out.getPath()}, null)) {
            // The saved path must have a media-store row, and its is_ringtone flag must be 1.
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }
}
