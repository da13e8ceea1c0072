/*
 * Stand-in for Android's legacy media store (content://media): an SQLite table of audio files
 * that answers external/audio/media and .../media/<id> (query, insert, update, delete) with the
 * _data column writable, and external/fs_id with the id of the external storage volume.
 * Robolectric's own media provider refuses _data, so tests and the start class register this
 * one for authority "media".
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

public class LegacyMediaProvider extends ContentProvider {
    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final int FS_ID = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The volume segment is a wildcard, so internal and external audio URIs read and write the
        // same table, unlike the platform media store, which keeps each volume's files apart.
        MATCHER.addURI("media", "*/audio/media", AUDIO);
        MATCHER.addURI("media", "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI("media", "*/fs_id", FS_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " title TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
                        + " track INTEGER, duration INTEGER, year INTEGER, is_music INTEGER DEFAULT 1,"
                        + " is_ringtone INTEGER DEFAULT 0, _size INTEGER, mime_type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case FS_ID:
                // The volume is named by its path here, as a card's serial names it on a device.
                MatrixCursor fsId = new MatrixCursor(new String[] {"fsid"});
                fsId.addRow(new Object[] {Environment.getExternalStorageDirectory().getAbsolutePath().hashCode()});
                return fsId;
            case AUDIO_ID:
                selection = where(selection);
                selectionArgs = withId(uri, selectionArgs);
                // fall through
            case AUDIO:
                Cursor cursor = helper.getReadableDatabase().query("audio", projection, selection, selectionArgs, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != AUDIO)
            return null;
        long id = helper.getWritableDatabase().insert("audio", null, values);
        if (id < 0)
            return null;
        Uri row = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match != AUDIO && match != AUDIO_ID)
            return 0;
        if (match == AUDIO_ID) {
            selection = where(selection);
            selectionArgs = withId(uri, selectionArgs);
        }
        int count = helper.getWritableDatabase().update("audio", values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match != AUDIO && match != AUDIO_ID)
            return 0;
        if (match == AUDIO_ID) {
            selection = where(selection);
            selectionArgs = withId(uri, selectionArgs);
        }
        int count = helper.getWritableDatabase().delete("audio", selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == AUDIO_ID ? "vnd.android.cursor.item/audio" : "vnd.android.cursor.dir/audio";
    }

    private static String where(String selection) {
        return selection == null || selection.length() == 0 ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] withId(Uri uri, String[] selectionArgs) {
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = uri.getLastPathSegment();
        if (n > 0)
            System.arraycopy(selectionArgs, 0, args, 1, n);
        return args;
    }
}
