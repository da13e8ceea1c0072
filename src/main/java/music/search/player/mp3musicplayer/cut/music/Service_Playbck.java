/*
 * Keeps a queue of media-store audio ids and a play position. For the current entry it loads the
 * path and tags from the media store and prepares that path in the MediaPlayerHolder. Nearly every
 * state change ends in notifyChange, which broadcasts the tags, saves the queue to preferences and
 * redraws both widgets. onCreate restores the saved queue and onUnbind saves it; gotoIdle
 * schedules a delayed stop that binding and play cancel. The static accessors at the end expose
 * package state to the helper classes that are handed this service.
 */
package music.search.player.mp3musicplayer.cut.music;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.Random;

import unnamed.AudioFocusListener;
import unnamed.CommandReceiver;
import unnamed.MediaMountReceiver;
import unnamed.MediaPlayerHolder;
import unnamed.PlaybackHandler;
import unnamed.ServiceBinder;
import unnamed.ShutdownHandler;

/**
 * Music playback service: a queue of media-store audio ids played through a MediaPlayerHolder.
 * Repeat modes: 0 none, 1 current track, 2 all. Shuffle mode other than 0 picks the next track at random.
 * enqueue actions: 1 play now, 2 after the current track, else at the end.
 */
public class Service_Playbck extends Service {
    /**
     * Prefix for every action string this service sends or listens for.
     */
    static final String P = "music.search.player.mp3musicplayer.cut.music.";
    static final Uri MEDIA = Uri.parse("content://media/external/audio/media");
    /**
     * Milliseconds before the ShutdownHandler message is delivered.
     */
    static final int IDLE_DELAY = 60000;
    /**
     * Static so screens can reach the effects without a binding; created in onCreate and set back
     * to null in onDestroy.
     */
    static Equalizer sEqualizer;
    static BassBoost sBassBoost;

    /**
     * Empty queue with position -1 means nothing to play; prev and next return at once on an empty
     * queue.
     */
    long[] mPlayList = new long[0];
    int mPlayPos = -1, mShuffleMode, mRepeatMode, mServiceStartId = -1, mMediaMountedCount, mCardId;
    /**
     * mQueueIsSaveable false turns saveQueue into a no-op.
     */
    boolean mIsSupposedToBePlaying, mPausedByTransientLoss, mServiceInUse, mQueueIsSaveable = true;
    long mAudioId = -1, mAlbumId = -1, mArtistId = -1;
    String mPath, mTitle, mAlbum, mArtist;
    MediaPlayerHolder mPlayer;
    PlaybackHandler mMediaplayerHandler;
    ShutdownHandler mDelayedStopHandler;
    PowerManager.WakeLock mWakeLock;
    AudioManager mAudioManager;
    AudioFocusListener mFocusListener;
    CommandReceiver mIntentReceiver;
    MediaMountReceiver mUnmountReceiver;
    SharedPreferences mPrefs;
    final PlayerWidget mAppWidget = new PlayerWidget();
    final PlayerWidgetAlt mAppWidgetAlt = new PlayerWidgetAlt();
    final ServiceBinder mBinder = new ServiceBinder(this);
    final Random mRand = new Random();

    public static Equalizer getEqualizer() { return sEqualizer; }
    public static BassBoost getBassBoost() { return sBassBoost; }

    public void onCreate() {
        super.onCreate();
        mMediaplayerHandler = new PlaybackHandler(this);
        mDelayedStopHandler = new ShutdownHandler(this);
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Service_Playbck");
        // Not reference counted: a single release frees the lock however many times it was
        // acquired.
        mWakeLock.setReferenceCounted(false);
        mPlayer = new MediaPlayerHolder(this);
        mPlayer.handler = mMediaplayerHandler;
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mFocusListener = new AudioFocusListener(this);
        mPrefs = getSharedPreferences("Music", MODE_PRIVATE);
        mCardId = MusicUtils.getCardId(this);
        // Must follow the creation of mPlayer, mPrefs and mCardId, since restoring opens the saved
        // track and compares card ids.
        reloadQueue();
        IntentFilter f = new IntentFilter(P + "musicservicecommand");
        for (String a : new String[] {"next", "previous", "togglepause", "pause"})
            f.addAction(P + "musicservicecommand." + a);
        registerReceiver(mIntentReceiver = new CommandReceiver(this), f);
        f = new IntentFilter(Intent.ACTION_MEDIA_EJECT);
        f.addAction(Intent.ACTION_MEDIA_MOUNTED);
        f.addDataScheme("file");
        registerReceiver(mUnmountReceiver = new MediaMountReceiver(this), f);
        // Both effects attach to the player's audio session, so mPlayer must already exist;
        // priority 0.
        sEqualizer = new Equalizer(0, getAudioSessionId());
        sEqualizer.setEnabled(true);
        sBassBoost = new BassBoost(0, getAudioSessionId());
        sBassBoost.setEnabled(true);
        // Unless something binds or plays first, the delayed stop message fires after IDLE_DELAY.
        gotoIdle();
    }

    public void onDestroy() {
        unregisterReceiver(mIntentReceiver);
        unregisterReceiver(mUnmountReceiver);
        // Dropping queued messages keeps the handlers from reaching the player once it is released
        // below.
        mMediaplayerHandler.removeCallbacksAndMessages(null);
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mAudioManager.abandonAudioFocus(mFocusListener);
        sEqualizer.release();
        sBassBoost.release();
        sEqualizer = null;
        sBassBoost = null;
        mPlayer.player.release();
        mWakeLock.release();
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        mServiceStartId = startId;
        gotoIdle();
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    public IBinder onBind(Intent intent) {
        // Binding cancels any pending idle stop.
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mServiceInUse = true;
        return mBinder;
    }

    public void onRebind(Intent intent) {
        onBind(intent);
    }

    public boolean onUnbind(Intent intent) {
        mServiceInUse = false;
        saveQueue();
        gotoIdle();
        // Returning true makes the system call onRebind on a later bind, which repeats onBind's
        // cancel of the idle stop.
        return true;
    }

    // Schedules the ShutdownHandler, which stops the service if it is still idle then.
    void gotoIdle() {
        // Removing first leaves one pending stop, timed from the latest call.
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mDelayedStopHandler.sendEmptyMessageDelayed(0, IDLE_DELAY);
    }

    boolean load(String selection, String arg) {
        Cursor c = getContentResolver().query(MEDIA, new String[] {"_id", "_data", "title", "album", "album_id", "artist", "artist_id"}, selection, new String[] {arg}, null);
        // With no row every field gets -1 or null, so tags from the previous track never outlive a
        // failed lookup.
        boolean ok = c != null && c.moveToFirst();
        mAudioId = ok ? c.getLong(0) : -1;
        mPath = ok ? c.getString(1) : null;
        mTitle = ok ? c.getString(2) : null;
        mAlbum = ok ? c.getString(3) : null;
        mAlbumId = ok ? c.getLong(4) : -1;
        mArtist = ok ? c.getString(5) : null;
        mArtistId = ok ? c.getLong(6) : -1;
        if (c != null) c.close();
        return ok;
    }

    void setDataSource(String path) {
        mPlayer.reset();
        MediaPlayer p = mPlayer.player;
        p.setOnCompletionListener(mPlayer.completionListener);
        p.setOnErrorListener(mPlayer.errorListener);
        try {
            p.setDataSource(path);
            p.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare is synchronous; prepared is set only when every step before it succeeded,
            // and any exception resets the holder instead.
            p.prepare();
            mPlayer.prepared = true;
        } catch (Exception e) {
            mPlayer.reset();
        }
    }

    void openCurrent() {
        mPlayer.reset();
        // An out-of-range position queries id -1, which selects no media-store row, so nothing
        // gets prepared.
        if (load("_id=?", String.valueOf(mPlayPos >= 0 && mPlayPos < mPlayList.length ? mPlayList[mPlayPos] : -1)))
            setDataSource(mPath);
    }

    public void open(String path) {
        // A path the media store knows becomes a one-track queue, so its id and tags come from the
        // row.
        if (load("_data=?", path)) {
            open(new long[] {mAudioId}, 0);
            return;
        }
        // Otherwise the file plays outside the queue; load has already cleared the id and tags.
        mPath = path;
        setDataSource(path);
        notifyChange(P + "metachanged");
    }

    public void open(long[] list, int position) {
        // The clone keeps later edits of the caller's array out of the queue; a negative position
        // becomes 0.
        mPlayList = list.clone();
        mPlayPos = Math.max(position, 0);
        notifyChange(P + "queuechanged");
        openCurrent();
        notifyChange(P + "metachanged");
    }

    public void play() {
        mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (!mPlayer.prepared) {
            // Nothing prepared: only the idle stop and a play-state change happen.
            stopped();
            return;
        }
        mPlayer.player.start();
        mMediaplayerHandler.removeMessages(5);
        mMediaplayerHandler.sendEmptyMessage(6);
        // Cancels the idle stop for as long as playback runs.
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        // Broadcasts only on a real change, so repeated play calls stay quiet.
        if (!mIsSupposedToBePlaying) {
            mIsSupposedToBePlaying = true;
            notifyChange(P + "playstatechanged");
        }
    }

    public void pause() {
        mMediaplayerHandler.removeMessages(6);
        // pause is called only while the player is actually playing.
        if (mPlayer.player.isPlaying()) mPlayer.player.pause();
        stopped();
    }

    void stopped() {
        gotoIdle();
        if (mIsSupposedToBePlaying) {
            mIsSupposedToBePlaying = false;
            notifyChange(P + "playstatechanged");
        }
    }

    public void stop() {
        mPlayer.reset();
        stopped();
    }

    public void prev() {
        if (mPlayList.length == 0) return;
        // Wraps backward: from position 0 or -1 it goes to the last track; shuffle is not
        // consulted.
        mPlayPos = mPlayPos > 0 ? mPlayPos - 1 : mPlayList.length - 1;
        playCurrent();
    }

    // force: a user skip, which wraps at the end of the queue even without repeat.
    public void next(boolean force) {
        if (mPlayList.length == 0) return;
        if (mShuffleMode != 0 && mPlayList.length > 1) {
            int p;
            // Draws until the index differs from the current one; with three tracks at position 1,
            // draws of 1 repeat until 0 or 2 comes up. The length check above keeps a one-track
            // queue out of this loop.
            do p = mRand.nextInt(mPlayList.length); while (p == mPlayPos);
            mPlayPos = p;
        } else if (mPlayPos >= mPlayList.length - 1) {
            // At the last track with repeat 0 and no force, playback stops and the position stays
            // put; any other repeat mode, 1 included, wraps to the first track.
            if (mRepeatMode == 0 && !force) {
                stopped();
                return;
            }
            mPlayPos = 0;
        } else mPlayPos++;
        playCurrent();
    }

    void playCurrent() {
        openCurrent();
        play();
        // metachanged goes out after play, so listeners see the new tags together with the new
        // play state.
        notifyChange(P + "metachanged");
    }

    public long seek(long pos) {
        if (!mPlayer.prepared) return -1;
        // Clamps into the track: seek(-5) becomes 0 and a value past the end becomes the duration.
        pos = Math.min(Math.max(pos, 0), duration());
        mPlayer.player.seekTo((int) pos);
        return pos;
    }

    public long position() { return mPlayer.prepared ? mPlayer.getCurrentPosition() : -1; }
    public long duration() { return mPlayer.prepared ? mPlayer.getDuration() : -1; }
    public boolean isPlaying() { return mIsSupposedToBePlaying; }
    public String getTrackName() { return mTitle; }
    public String getAlbumName() { return mAlbum; }
    public String getArtistName() { return mArtist; }
    public long getAlbumId() { return mAlbumId; }
    public long getArtistId() { return mArtistId; }
    public String getPath() { return mPath; }
    public long getAudioId() { return mAudioId; }
    /**
     * A copy, so callers cannot change the queue in place.
     */
    public long[] getQueue() { return mPlayList.clone(); }
    public int getQueuePosition() { return mPlayPos; }
    public int getShuffleMode() { return mShuffleMode; }
    public int getRepeatMode() { return mRepeatMode; }
    public int getMediaMountedCount() { return mMediaMountedCount; }
    public int getAudioSessionId() { return mPlayer.player.getAudioSessionId(); }

    public void setShuffleMode(int mode) {
        mShuffleMode = mode;
        saveQueue();
    }

    public void setRepeatMode(int mode) {
        mRepeatMode = mode;
        saveQueue();
    }

    public void setQueuePosition(int pos) {
        mPlayPos = pos;
        // Not range-checked; an out-of-range position loads no row, so play only marks playback
        // stopped.
        playCurrent();
    }

    public void enqueue(long[] list, int action) {
        // Action 2 inserts right after the current track when one follows it, else at the end.
        // Example: queue [a,b,c] at position 0 with [x] gives at 1 and [a,x,b,c].
        int at = action == 2 && mPlayPos + 1 < mPlayList.length ? mPlayPos + 1 : mPlayList.length;
        long[] q = new long[mPlayList.length + list.length];
        System.arraycopy(mPlayList, 0, q, 0, at);
        System.arraycopy(list, 0, q, at, list.length);
        // The old tail from at onward shifts right by list.length.
        System.arraycopy(mPlayList, at, q, at + list.length, mPlayList.length - at);
        mPlayList = q;
        notifyChange(P + "queuechanged");
        // Play-now starts the first inserted track; an empty or unset position starts the head.
        // Example: [a,b] with action 1 and [x,y] gives at 2, so x plays.
        if (action == 1 || mPlayPos < 0) {
            mPlayPos = action == 1 ? at : 0;
            playCurrent();
        }
    }

    public void moveQueueItem(int from, int to) {
        int n = mPlayList.length;
        // Indexes past the end are clamped to the last item.
        from = Math.min(from, n - 1);
        to = Math.min(to, n - 1);
        long t = mPlayList[from];
        // Items between the two places shift one step toward from, then the moved id lands at to.
        // Example: [a,b,c,d], from 0 to 2 gives [b,c,a,d].
        if (from < to) System.arraycopy(mPlayList, from + 1, mPlayList, from, to - from);
        else System.arraycopy(mPlayList, to, mPlayList, to + 1, from - to);
        mPlayList[to] = t;
        // The current track follows its own move, and tracks it passed over shift by one: in the
        // example above, position 1 (b) becomes 0.
        if (mPlayPos == from) mPlayPos = to;
        else if (from < to && mPlayPos > from && mPlayPos <= to) mPlayPos--;
        else if (from > to && mPlayPos >= to && mPlayPos < from) mPlayPos++;
        notifyChange(P + "queuechanged");
    }

    public int removeTracks(int first, int last) {
        int n = remove(first, last);
        if (n > 0) notifyChange(P + "queuechanged");
        return n;
    }

    public int removeTrack(long id) {
        int n = 0;
        for (int i = 0; i < mPlayList.length; i++)
            if (mPlayList[i] == id) {
                n += remove(i, i);
                // Steps back so the index now holding the following id is checked again; adjacent
                // duplicates are all removed.
                i--;
            }
        if (n > 0) notifyChange(P + "queuechanged");
        return n;
    }

    // Removes queue items first..last; if the current track goes, the next one (or none) takes its place.
    int remove(int first, int last) {
        // Clamps the range to the queue; a range still reversed afterwards removes nothing.
        first = Math.max(first, 0);
        last = Math.min(last, mPlayList.length - 1);
        if (last < first) return 0;
        int n = last - first + 1;
        long[] q = new long[mPlayList.length - n];
        System.arraycopy(mPlayList, 0, q, 0, first);
        System.arraycopy(mPlayList, last + 1, q, first, q.length - first);
        mPlayList = q;
        // A current track after the range slides back by n. Inside the range, the track that
        // followed the range takes over, or index 0 if the range reached the end, or -1 on an
        // empty queue. Example: [a,b,c,d] at 2, removing 1..2 gives [a,d] at 1 (d).
        if (mPlayPos > last) mPlayPos -= n;
        else if (mPlayPos >= first) {
            // Read before stop clears it, so playback resumes on the replacement track.
            boolean playing = mIsSupposedToBePlaying;
            mPlayPos = q.length == 0 ? -1 : first < q.length ? first : 0;
            stop();
            openCurrent();
            if (playing) play();
            notifyChange(P + "metachanged");
        }
        return n;
    }

    public void closeExternalStorageFiles(String path) {
        // Stops playback and tells listeners to refresh both the queue and the track.
        stop();
        notifyChange(P + "queuechanged");
        notifyChange(P + "metachanged");
    }

    void saveQueue() {
        if (!mQueueIsSaveable) return;
        StringBuilder b = new StringBuilder();
        // Ids each followed by a comma, such as "12,7,"; split in reloadQueue drops the trailing
        // empty piece.
        for (long id : mPlayList) b.append(id).append(',');
        // seekpos comes from position(), which is -1 when nothing is prepared.
        mPrefs.edit().putString("queue", b.toString()).putInt("cardid", mCardId).putInt("curpos", mPlayPos)
                .putLong("seekpos", position()).putInt("repeatmode", mRepeatMode).putInt("shufflemode", mShuffleMode).apply();
    }

    // Restores the saved queue if it was saved for the same card and its current track opens.
    void reloadQueue() {
        String q = mPrefs.getString("queue", "");
        // A missing saved card id defaults to the current one, so such a queue is still accepted.
        if (q.length() > 0 && mPrefs.getInt("cardid", mCardId) == mCardId) {
            String[] ids = q.split(",");
            long[] list = new long[ids.length];
            for (int i = 0; i < ids.length; i++) list[i] = Long.parseLong(ids[i]);
            mPlayList = list;
            mPlayPos = mPrefs.getInt("curpos", 0);
            openCurrent();
            // If the saved current track no longer opens, the whole restored queue is dropped.
            if (!mPlayer.prepared) {
                mPlayList = new long[0];
                mPlayPos = -1;
                return;
            }
            // seek clamps the saved position into the track's length.
            seek(mPrefs.getLong("seekpos", 0));
        }
        mRepeatMode = mPrefs.getInt("repeatmode", 0);
        mShuffleMode = mPrefs.getInt("shufflemode", 0);
    }

    void notifyChange(String what) {
        // Every broadcast carries the current id, tags and play state, whatever its action.
        sendBroadcast(new Intent(what).putExtra("id", mAudioId).putExtra("artist", mArtist).putExtra("album", mAlbum)
                .putExtra("track", mTitle).putExtra("playing", mIsSupposedToBePlaying));
        // Saving on every notification keeps the stored queue in step with each change.
        saveQueue();
        // null ids updates every instance of each provider.
        mAppWidget.performUpdate(this, null);
        mAppWidgetAlt.performUpdate(this, null);
    }

    /**
     * Static accessors give the helper classes that are handed this service access to its
     * package-private state.
     */
    public static Handler getMediaplayerHandler(Service_Playbck s) { return s.mMediaplayerHandler; }
    public static MediaPlayerHolder getPlayer(Service_Playbck s) { return s.mPlayer; }
    public static PowerManager.WakeLock getWakeLock(Service_Playbck s) { return s.mWakeLock; }
    public static int getCurrentRepeatMode(Service_Playbck s) { return s.mRepeatMode; }
    public static boolean isSupposedToBePlaying(Service_Playbck s) { return s.mIsSupposedToBePlaying; }
    public static void openCurrent(Service_Playbck s) { s.openCurrent(); }
    public static void setPausedByTransientLoss(Service_Playbck s, boolean b) { s.mPausedByTransientLoss = b; }
    public static boolean isPausedByTransientLoss(Service_Playbck s) { return s.mPausedByTransientLoss; }
    public static void saveQueue(Service_Playbck s) { s.saveQueue(); }
    public static void reloadQueue(Service_Playbck s) { s.reloadQueue(); }
    public static void setQueueIsSaveable(Service_Playbck s, boolean b) { s.mQueueIsSaveable = b; }
    public static int getMountedCount(Service_Playbck s) { return s.mMediaMountedCount; }
    public static void setMountedCount(Service_Playbck s, int c) { s.mMediaMountedCount = c; }
    public static void setCardId(Service_Playbck s, int id) { s.mCardId = id; }
    public static void notifyChange(Service_Playbck s, String what) { s.notifyChange(what); }
    public static boolean isServiceInUse(Service_Playbck s) { return s.mServiceInUse; }
    public static int getServiceStartId(Service_Playbck s) { return s.mServiceStartId; }
    public static PlayerWidget getAppWidget(Service_Playbck s) { return s.mAppWidget; }
    public static PlayerWidgetAlt getAppWidgetAlt(Service_Playbck s) { return s.mAppWidgetAlt; }
}
