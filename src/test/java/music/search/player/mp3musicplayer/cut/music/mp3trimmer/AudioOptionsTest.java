/*
 * Opens AudioOptions on a file URI, passed as its "Uri" extra, and drives its buttons. The set
 * button must make the URI the default only for the sound types whose boxes are checked. The open
 * button must start a view intent for that URI with an audio MIME type, and the toggle must show
 * and hide the options panel. The tests read ringtoneCheck, alarmCheck, optionsPanel and
 * optionsShown directly, so those fields must stay visible to this package.
 */
package music.search.player.mp3musicplayer.cut.music.mp3trimmer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import music.search.player.mp3musicplayer.cut.music.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioOptionsTest {
    /**
     * No file is created at this path; the assertions look only at settings and started intents.
     */
    static final String URI = "file:///sdcard/mp3cutter/bell.mp3";
    AudioOptions a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(AudioOptions.class, new Intent().putExtra("Uri", URI)).setup().get();
    }

    @Test
    public void setSetsCheckedDefaultsOnly() {
        a.ringtoneCheck.setChecked(true);
        a.alarmCheck.setChecked(true);
        a.findViewById(R.id.optionsSet).performClick();
        assertEquals(Uri.parse(URI), RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE));
        assertEquals(Uri.parse(URI), RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_ALARM));
        // Notification was left unchecked, so no default is stored for it and the lookup gives
        // null.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void openViewsTheFile() {
        a.findViewById(R.id.optionsOpen).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse(URI), i.getData());
        assertEquals("audio/*", i.getType());
    }

    @Test
    public void togglesPanel() {
        View toggle = a.findViewById(R.id.optionsToggle);
        // The panel starts hidden; two clicks must bring it back to hidden with the flag cleared
        // as well.
        assertEquals(View.GONE, a.optionsPanel.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, a.optionsPanel.getVisibility());
        toggle.performClick();
        assertEquals(View.GONE, a.optionsPanel.getVisibility());
        assertFalse(a.optionsShown);
    }
}
