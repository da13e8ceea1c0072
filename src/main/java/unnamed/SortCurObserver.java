package unnamed;

import android.database.DataSetObserver;

import music.search.player.mp3musicplayer.cut.music.SortCur;

/**
 *  SortCurObserver
 *  Cursor observer implementation
 *  Forwards change and invalidation calls to the parent SortCur.
 */
public final class SortCurObserver extends DataSetObserver {

    final SortCur cursor;

    public SortCurObserver(SortCur _cursor) {
        cursor = _cursor;
    }

    /**
     * Change and invalidation are treated alike: both reset the parent cursor.
     */
    public final void onChanged() {
        SortCur.resetCursor(cursor);
    }

    public final void onInvalidated() {
        SortCur.resetCursor(cursor);
    }
}
