/*
 * Publishes the bound playback service in MusicUtils.sService and forwards connection callbacks to
 * an optional delegate, which may be null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import music.search.player.mp3musicplayer.cut.music.MusicUtils;
import music.search.player.mp3musicplayer.cut.music.mdservice;

/**
 *  ServiceConnectionWrapper
 *  Wrapper of ServiceConnection.
 *  Set the service connection in MusicUtils class.
 *  Forwards the callbacks to the wrapped connection.
 */
public final class ServiceConnectionWrapper implements ServiceConnection {

    ServiceConnection delegate;

    public ServiceConnectionWrapper(ServiceConnection connection) {
        delegate = connection;
    }

    public final void onServiceConnected(ComponentName classname, IBinder obj) {
        // sService and the album art cache are set up before the delegate runs, so the delegate
        // can already use them.
        MusicUtils.sService = mdservice.Stub.asInterface(obj);
        MusicUtils.initAlbumArtCache();
        if (delegate != null)
            delegate.onServiceConnected(classname, obj);
    }

    public final void onServiceDisconnected(ComponentName classname) {
        if (delegate != null)
            delegate.onServiceDisconnected(classname);
        // On disconnect the delegate is told first, while sService still holds the old interface,
        // and only then is it cleared.
        MusicUtils.sService = null;
    }

}
