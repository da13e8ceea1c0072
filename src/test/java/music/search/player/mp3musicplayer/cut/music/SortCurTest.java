/*
 * Checks that SortCur merges two cursors by title. walk appends the title and then the id of each
 * row, so b1c3d2 shows rows from a and b interleaved in title order. After a new row is added to a
 * and a is requeried, the merged cursor is back before its first row (-1), and the next walk
 * includes e4.
 */
package music.search.player.mp3musicplayer.cut.music;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortCurTest {

    @Test
    public void walksSortedAndStartsOverAfterChange() {
        String[] cols = {"_id", "title"};
        MatrixCursor a = new MatrixCursor(cols), b = new MatrixCursor(cols);
        a.addRow(new Object[]{1, "b"});
        a.addRow(new Object[]{2, "d"});
        b.addRow(new Object[]{3, "c"});
        SortCur s = new SortCur(new Cursor[]{a, b}, "title");
        assertEquals("b1c3d2", walk(s));
        a.addRow(new Object[]{4, "e"});
        a.requery();
        assertEquals(-1, s.getPosition());
        assertEquals("b1c3d2e4", walk(s));
        s.close();
    }

    private static String walk(Cursor c) {
        String r = "";
        while (c.moveToNext()) r += c.getString(1) + c.getInt(0);
        return r;
    }
}
