/*
 * Opens EQActivity with the playback service bound and its equalizer set to a five-band,
 * -1500..1500 range with every band at 0. Tests check that band sliders and the two knobs write
 * into the shared equalizer, the bass boost and the preferences. They also check that presets are
 * saved, chosen and deleted through the dialog and spinner, and that a visualizer capture redraws
 * the visualizer view.
 */
package music.search.player.mp3musicplayer.cut.music.equalizer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.providers.media.LegacyMediaProvider;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import music.search.player.mp3musicplayer.cut.music.R;
import music.search.player.mp3musicplayer.cut.music.Service_Playbck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EQActivityTest {
    Equalizer eq;

    @Before
    public void bindService() {
        Robolectric.setupContentProvider(LegacyMediaProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        Service_Playbck s = Robolectric.buildService(Service_Playbck.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, Service_Playbck.class),
                new ComponentName(app, Service_Playbck.class), s.onBind(null));
        eq = Service_Playbck.getEqualizer();
        // Band level range -1500..1500 (PARAM_LEVEL_RANGE).
        eq.setParameter(1, ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort((short) -1500).putShort((short) 1500).array());
        // The shadow answers no band level that was never set.
        for (short b = 0; b < 5; b++)
            eq.setBandLevel(b, (short) 0);
    }

    EQActivity open() {
        EQActivity a = Robolectric.setupActivity(EQActivity.class);
        // Idling runs the work the activity posted during setup before a test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void bandSliderSetsBand() {
        EQActivity a = open();
        assertEquals(5, EQActivity.getSeekBars(a).size());
        // Progress 100, the top of the slider, gives the top of the level range, 1500.
        EQActivity.getSeekBars(a).get(2).setProgress(100);
        assertEquals(1500, eq.getBandLevel((short) 2));
    }

    void save(EQActivity a, int level, String name) {
        EQActivity.getSeekBars(a).get(0).setProgress(level);
        a.findViewById(R.id.addPreset).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.nameeText)).setText(name);
        d.findViewById(R.id.buttonSubmit).performClick();
    }

    @Test
    public void presetSavedChosenDeleted() {
        EQActivity a = open();
        // An empty name is refused with a toast, and the dialog stays showing.
        save(a, 10, "");
        assertEquals("Please enter a preset name", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        save(a, 80, "A");
        save(a, 20, "B");
        EQActivity.getSeekBars(a).get(0).setProgress(50);
        // The slider is left at 50, which differs from both presets, so reopening shows whether
        // any preset gets applied.
        a = open();
        // Opening the screen applies no preset.
        assertEquals(50, EQActivity.getSeekBars(a).get(0).getProgress());
        Spinner sp = a.findViewById(R.id.presetSpinner);
        SpinAdapter ad = (SpinAdapter) sp.getAdapter();
        // B, saved last, is listed first; index 1 is A, whose band 0 progress was 80.
        assertEquals("[B, A]", ad.items.toString());
        sp.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(80, EQActivity.getSeekBars(a).get(0).getProgress());
        ad.getView(1, null, sp).findViewById(R.id.presetDelete).performClick();
        // A fresh screen lists only B, so the delete button in A's row removed the stored preset.
        assertEquals("[B]", ((SpinAdapter) ((Spinner) open().findViewById(R.id.presetSpinner)).getAdapter()).items.toString());
    }

    static void turn(EQActivity a, int id, int v) {
        View k = a.findViewById(id);
        // Maps a value v of 0..100 onto a full turn at 3.6 degrees per step; +0.5 aims at the
        // middle of the step, and -180 puts v = 0 at the bottom. The point lies 40 px from the
        // knob's center, x by sine and y up by cosine, so values rise clockwise. For example, v =
        // 74 gives 88.2 degrees, almost straight right, and v = 20 gives -106.2 degrees, left and
        // a little below.
        double r = Math.toRadians((v + .5) * 3.6 - 180);
        k.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                k.getWidth() / 2f + 40 * (float) Math.sin(r), k.getHeight() / 2f - 40 * (float) Math.cos(r), 0));
    }

    @Test
    public void knobsSetBassAndBandZero() {
        EQActivity a = open();
        turn(a, R.id.bassKnob, 74);
        assertEquals(740, Service_Playbck.getBassBoost().getRoundedStrength());
        assertEquals(74, EQActivity.getPrefs(a).getInt(EQActivity.getBassKnobKey(a), 0));
        turn(a, R.id.eqKnob, 20);
        assertEquals(900, eq.getBandLevel((short) 0));
        assertEquals(80, EQActivity.getPrefs(a).getInt(EQActivity.getEqualizerKnobKey(a), 0));
    }

    @Test
    public void visualizerFeedsView() {
        EQActivity a = open();
        View v = a.findViewById(R.id.visualizer);
        // The flag is cleared first, so only a redraw caused by the captured data makes the check
        // pass.
        shadowOf(v).clearWasInvalidated();
        shadowOf(a.visualizer).triggerDataCapture();
        assertTrue(shadowOf(v).wasInvalidated());
    }
}
