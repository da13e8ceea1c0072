/*
 * Merges several cursors, each already ordered on one named column, into one cursor ordered on
 * that column, like the merge step of a merge sort. onMove steps forward one merged row at a time,
 * and each step picks among the child cursors the one whose current value is smallest. The getters
 * then read from that chosen cursor. Moving backward rewinds every child and walks again from the
 * first rows, so reaching position k costs up to k steps.
 */
package music.search.player.mp3musicplayer.cut.music;

import android.database.AbstractCursor;
import android.database.Cursor;

import unnamed.SortCurObserver;

/** Walks several cursors, each sorted on one column, as one list sorted on that column. */
public class SortCur extends AbstractCursor {

    private final Cursor[] mCursors;
    private final int[] mColumns;
    private Cursor mCursor;
    /**
     * Merged index that mCursor currently supplies; -1 before the first row.
     */
    private int mAt = -1;

    public SortCur(Cursor[] cursors, String column) {
        mCursors = cursors;
        mColumns = new int[cursors.length];
        for (int i = 0; i < cursors.length; i++) {
            // A column index is kept per cursor, since each child may place the column
            // differently.
            mColumns[i] = cursors[i].getColumnIndexOrThrow(column);
            cursors[i].registerDataSetObserver(new SortCurObserver(this));
        }
    }

    /** Forgets the position; the next move walks again from the first rows. */
    public static void resetCursor(SortCur c) {
        // mPos is AbstractCursor's own position field; resetting both forces a rewind on the next
        // move.
        c.mPos = -1;
        c.mAt = -1;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        // Backward moves and a fresh start rewind every child to its first row.
        if (mAt < 0 || newPosition < mAt) {
            for (Cursor c : mCursors) c.moveToFirst();
            mCursor = null;
            mAt = -1;
        }
        for (; mAt < newPosition; mAt++) {
            // Advances only the cursor that supplied the last row, so the other children keep
            // their unconsumed rows.
            if (mCursor != null) mCursor.moveToNext();
            mCursor = null;
            String min = null;
            for (int i = 0; i < mCursors.length; i++) {
                if (mCursors[i].isAfterLast()) continue;
                String v = mCursors[i].getString(mColumns[i]);
                // Strict less-than, so on equal values the lower-indexed cursor wins: current
                // values "b","a","a" choose index 1.
                if (mCursor == null || v.compareTo(min) < 0) {
                    mCursor = mCursors[i];
                    min = v;
                }
            }
        }
        // False once every child is past its last row.
        return mCursor != null;
    }

    @Override
    public int getCount() {
        int n = 0;
        // Merged count is the sum of the children's counts.
        for (Cursor c : mCursors) n += c.getCount();
        return n;
    }

    @Override
    public String[] getColumnNames() {
        return mCursors[0].getColumnNames();
    }

    @Override
    public String getString(int column) {
        return mCursor.getString(column);
    }

    @Override
    public short getShort(int column) {
        return mCursor.getShort(column);
    }

    @Override
    public int getInt(int column) {
        return mCursor.getInt(column);
    }

    @Override
    public long getLong(int column) {
        return mCursor.getLong(column);
    }

    @Override
    public float getFloat(int column) {
        return mCursor.getFloat(column);
    }

    @Override
    public double getDouble(int column) {
        return mCursor.getDouble(column);
    }

    @Override
    public boolean isNull(int column) {
        return mCursor.isNull(column);
    }

    @Override
    public void close() {
        super.close();
        for (Cursor c : mCursors) c.close();
    }
}
