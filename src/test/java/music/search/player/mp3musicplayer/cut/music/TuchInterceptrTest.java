/*
 * Checks swipe-to-remove on a three-row TuchInterceptr list. A slow and a fast rightward drag over
 * row 1 both cover 290 px, and only the fast one reports position 1 to the remove listener. After
 * either drag no drag view remains and the row is shown again.
 */
package music.search.player.mp3musicplayer.cut.music;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TuchInterceptrTest {

    TuchInterceptr list;
    long t;

    @Test
    public void onlyFastFlingRightRemovesDraggedRow() {
        Activity a = Robolectric.setupActivity(Activity.class);
        list = new TuchInterceptr(a, null);
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        List<Integer> removed = new ArrayList<>();
        list.setRemoveListener(removed::add);
        a.setContentView(list);
        ShadowLooper.idleMainLooper();
        // 58 moves of 5 px give 290 px at 0.5 px/ms; the next drag covers the same 290 px in 10
        // moves of 29 px, 2.9 px/ms.
        drag(5, 58);
        assertTrue(removed.isEmpty());
        drag(29, 10);
        assertEquals(List.of(1), removed);
    }

    // Down on row 1, n moves of step pixels 10 ms apart ending at x = 300, up.
    private void drag(int step, int n) {
        float y = list.getChildAt(1).getTop() + 5;
        send(MotionEvent.ACTION_DOWN, 300 - step * n, y);
        for (int i = n - 1; i >= 0; i--) send(MotionEvent.ACTION_MOVE, 300 - step * i, y);
        send(MotionEvent.ACTION_UP, 300, y);
        assertNull(TuchInterceptr.getDragView(list));
        assertTrue(list.getChildAt(1).isShown());
    }

    private void send(int action, float x, float y) {
        // Each event's time is 10 ms after the previous one, so step pixels per event are step
        // pixels per 10 ms.
        MotionEvent e = MotionEvent.obtain(0, t += 10, action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }
}
