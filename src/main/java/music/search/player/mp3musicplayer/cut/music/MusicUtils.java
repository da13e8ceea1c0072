/*
 * Static helpers shared by the player's screens and its service. They bind to Service_Playbck
 * through a ServiceConnectionWrapper, write an int preference, read the external storage id, and
 * keep an album art cache keyed by album id. The cache is cleared whenever the service reports a
 * media-mounted count other than the one it was filled under, so sService must be set before
 * initAlbumArtCache runs.
 */
package music.search.player.mp3musicplayer.cut.music;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import java.util.HashMap;

import unnamed.ServiceConnectionWrapper;

public class MusicUtils {
    /**
     * Assigned outside this class; initAlbumArtCache calls through it, so it must be non-null by
     * then.
     */
    public static mdservice sService;
    // Album art by album id, valid for the service's media-mounted count it was filled under.
    static final HashMap<Long, Bitmap> sArtCache = new HashMap<Long, Bitmap>();
    /**
     * Starts at -1, so the first initAlbumArtCache call clears and records the count unless the
     * service also reports -1.
     */
    static int sArtCacheId = -1;

    // Starts and binds Service_Playbck; returns the connection to unbind with, or null.
    public static ServiceConnection bindToService(Context context, ServiceConnection callback) {
        // Starting before binding keeps the service running after the caller unbinds; bind flags 0
        // leave out BIND_AUTO_CREATE, so binding alone would not create it.
        context.startService(new Intent(context, Service_Playbck.class));
        ServiceConnectionWrapper sb = new ServiceConnectionWrapper(callback);
        return context.bindService(new Intent(context, Service_Playbck.class), sb, 0) ? sb : null;
    }

    public static void setIntPref(Context context, String name, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(name, value).apply();
    }

    public static int getCardId(Context context) {
        Cursor c = context.getContentResolver().query(Uri.parse("content://media/external/fs_id"), null, null, null, null);
        // Stays -1 when the query returns no cursor or no row.
        int id = -1;
        if (c != null) {
            if (c.moveToFirst()) id = c.getInt(0);
            c.close();
        }
        return id;
    }

    public static void initAlbumArtCache() {
        try {
            int id = sService.getMediaMountedCount();
            // Clears only when the count has changed, so art cached under the same mount survives
            // repeated calls.
            if (id != sArtCacheId) {
                sArtCache.clear();
                sArtCacheId = id;
            }
        } catch (RemoteException e) {
        }
    }
}
