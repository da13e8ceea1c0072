/*
 * Opens Week_Selector, sets its week picker to 3 and presses one button. Save must finish with
 * RESULT_OK and store 3 under numweeks in the default preferences. Cancel must finish with
 * RESULT_CANCELED and leave numweeks absent.
 */
package music.search.player.mp3musicplayer.cut.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeekSelectorTest {

    private Week_Selector click(int id) {
        Week_Selector a = Robolectric.setupActivity(Week_Selector.class);
        a.weekPicker.setValue(3);
        a.findViewById(id).performClick();
        // Both buttons must finish the activity, so the check sits in the shared helper.
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void saveStoresPositionPlusOne() {
        Week_Selector a = click(R.id.weeksSave);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(a).getInt("numweeks", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void cancelStoresNothing() {
        Week_Selector a = click(R.id.weeksCancel);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).contains("numweeks"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
