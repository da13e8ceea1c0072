/*
 * Activity that loads the mp3 named by the "url" extra and shows its waveform with two draggable
 * markers around a selection that can be played, zoomed and saved as a new mp3. onCreate wires the
 * views and starts the analysis on a background thread; loaded then runs on the main thread,
 * prepares a MediaPlayer and picks the starting zoom. updateDisplay is the central redraw step: it
 * eases offset toward targetOffset, pushes start, end and offset to the EditorGraph, and moves the
 * markers. While playback or scrolling is in progress it reposts the shared updater every 30 ms.
 * The public static accessors give code outside the class access to the private state.
 */
package music.search.player.mp3musicplayer.cut.music.mp3trimmer;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

import mp3musicplayer.mp3studio.fusion.AudioAnalizer;
import music.search.player.mp3musicplayer.cut.music.R;
import music.search.player.mp3musicplayer.cut.music.common_class;
import unnamed.CompletionLogListener;
import unnamed.EditorHandler;
import unnamed.FastForwardClickListener;
import unnamed.RewindClickListener;
import unnamed.ToggleClickListener;
import unnamed.UpdateRunnable;
import unnamed.WriteFileThread;
import unnamed.ZoomInClickListener;
import unnamed.ZoomLevelRunnable;
import unnamed.ZoomOutClickListener;

/**
 * Cuts the mp3 whose path is the "url" extra. Positions (start, end, offset, max) are pixels of
 * the waveform at its zoom level.
 */
public class AudioEditor extends Activity implements EditorGraph.WaveformListener {
    /**
     * Created with the activity, so it posts to the main thread; the analysis thread posts loaded
     * through it and the animation loop reposts updater on it.
     */
    private final Handler handler = new Handler();
    /**
     * One shared instance, so updateDisplay can remove a pending post before adding another and
     * keep at most one in the queue.
     */
    private final UpdateRunnable updater = new UpdateRunnable(this);
    private String path;
    /**
     * Stays null when analysis throws, and is set back to null when the player cannot be prepared;
     * loaded treats null as a failed load.
     */
    private AudioAnalizer analizer;
    private MediaPlayer player;
    private EditorGraph waveform;
    private View startMarker, endMarker;
    private Button playButton, zoomInButton, zoomOutButton;
    private boolean playing;
    /**
     * Pixel positions stay within 0..maxPos, and drag keeps startPos <= endPos; maxPos 0 means
     * nothing has been displayed yet; saveKind 3 marks the cut as a ringtone in afterSaving.
     */
    private int playStartMs, playEndMs, startPos, endPos, maxPos, offset, targetOffset, saveKind, touchPos;
    /**
     * touchX and touchPos hold the finger's raw x and the dragged marker's position at
     * ACTION_DOWN.
     */
    private float density, touchX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_editor);
        path = getIntent().getStringExtra("url");
        density = getResources().getDisplayMetrics().density;
        waveform = findViewById(R.id.editorGraph);
        waveform.setListener(this);
        startMarker = findViewById(R.id.startMarker);
        endMarker = findViewById(R.id.endMarker);
        // Both markers share one handler, which tells them apart by comparing the view instance.
        startMarker.setOnTouchListener(this::drag);
        endMarker.setOnTouchListener(this::drag);
        playButton = findViewById(R.id.editorPlay);
        playButton.setOnClickListener(new ToggleClickListener(this));
        findViewById(R.id.editorRew).setOnClickListener(new RewindClickListener(this));
        findViewById(R.id.editorFfwd).setOnClickListener(new FastForwardClickListener(this));
        zoomInButton = findViewById(R.id.editorZoomIn);
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        zoomOutButton = findViewById(R.id.editorZoomOut);
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
        // The suggested name is the file name with a trailing .mp3 removed in any letter case, so
        // Song.MP3 becomes Song; the reply comes back in a Message bound to an EditorHandler for
        // this activity.
        findViewById(R.id.editorSave).setOnClickListener(v -> new FileSaveDialog(this,
                new File(path).getName().replaceFirst("(?i)\\.mp3$", ""), Message.obtain(new EditorHandler(this))).show());
        new Thread(() -> {
            try {
                // The progress lambda returns false once the activity is finishing.
                analizer = AudioAnalizer.create(path, fraction -> !isFinishing());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted whether or not the analysis succeeded, so both outcomes are handled on the
            // main thread.
            handler.post(this::loaded);
        }).start();
    }

    private void loaded() {
        // The activity may have been closed while the analysis ran.
        if (isFinishing()) {
            return;
        }
        try {
            // prepare runs synchronously on the main thread; any failure here is folded into the
            // same error path as a failed analysis.
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            player.setOnCompletionListener(new CompletionLogListener());
        } catch (Exception e) {
            analizer = null;
        }
        if (analizer == null) {
            Toast.makeText(this, "Cannot read " + path, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        waveform.setSoundFile(analizer);
        // starting zoom: the largest level at which the whole file fits the screen's width
        int level = 5;
        // Level L gives numFrames * 2^L / 8 pixels. For 4000 frames on a 1080 px screen: level 5
        // gives 16000, 4 gives 8000, 3 gives 4000, 2 gives 2000 and 1 gives 1000, which fits.
        // Level 0 is the floor even if it does not fit.
        while (level > 0 && (analizer.getNumFrames() << level >> 3) > getResources().getDisplayMetrics().widthPixels) {
            level--;
        }
        // Posted, so the zoom is applied after this method returns.
        handler.post(new ZoomLevelRunnable(this, level));
        // The controls become visible only after a successful load.
        findViewById(R.id.editorControls).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending updater or loaded post so none runs after destruction; player is null
        // if loading never reached it.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * On ACTION_DOWN this stores the start point. Later events move the marker by the finger's raw
     * travel from that point, and raw x is used because the marker view itself moves. For example,
     * with touchPos 200, touchX 500 and raw x 430, pos becomes 130, clamped by trap. A start
     * marker is held at or before endPos, and an end marker at or after startPos.
     */
    private boolean drag(View marker, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getRawX();
            touchPos = marker == startMarker ? startPos : endPos;
            return true;
        }
        int pos = trap(touchPos + (int) (event.getRawX() - touchX));
        if (marker == startMarker) {
            startPos = Math.min(pos, endPos);
        } else {
            endPos = Math.max(pos, startPos);
        }
        // Lifting the finger scrolls to the marker if it is off screen; every other action, cancel
        // included, just redraws.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            markerFocus(marker);
        } else {
            updateDisplay(this);
        }
        return true;
    }

    private int trap(int pos) {
        // Clamps to 0..maxPos; with maxPos 1000, -20 gives 0 and 1200 gives 1000.
        return Math.max(0, Math.min(pos, maxPos));
    }

    /** Scrolls the graph so that the marker shows. */
    public void markerFocus(View marker) {
        int pos = marker == startMarker ? startPos : endPos, w = waveform.getWidth();
        // Scrolls only when the marker lies outside offset..offset+w, then centres it; with w 800,
        // offset 0 and pos 1500, targetOffset becomes 1100.
        if (pos < offset || pos > offset + w) {
            targetOffset = trap(pos - w / 2);
        }
        handler.post(updater);
    }

    @Override
    public void waveformFling(float vx) {
        // The velocity is quartered and subtracted, so vx -2000 moves the target 500 px forward,
        // clamped.
        targetOffset = trap(offset - (int) (vx / 4));
        updateDisplay(this);
    }

    private void pause() {
        // Stops the player only if it is running, but always clears the flag, hides the cursor
        // with -1 and restores the label.
        if (player.isPlaying()) {
            player.pause();
        }
        playing = false;
        waveform.setPlayback(-1);
        playButton.setText("Play");
    }

    /** Plays the selection from startPos to the end marker, or pauses while playing. */
    public static void onPlay(AudioEditor e, int startPos) {
        if (e.playing) {
            e.pause();
            return;
        }
        // The parameter, not the field, sets where playback starts; the end is always the end
        // marker. Both are converted at the current zoom.
        e.playStartMs = e.waveform.pixelsToMillisecs(startPos);
        e.playEndMs = e.waveform.pixelsToMillisecs(e.endPos);
        e.player.seekTo(e.playStartMs);
        e.player.start();
        e.playing = true;
        e.playButton.setText("Pause");
        // With playing now true, this call starts the 30 ms loop that moves the cursor.
        updateDisplay(e);
    }

    public static void updateDisplay(AudioEditor e) {
        EditorGraph g = e.waveform;
        if (!g.hasSoundFile()) {
            return;
        }
        if (e.maxPos == 0) { // first display, at the starting zoom: select the whole file
            e.maxPos = e.endPos = g.maxPos();
            updateZoomButtons(e);
        }
        if (e.playing) {
            int now = e.player.getCurrentPosition();
            // Playback stops at the end marker or when the player stops by itself; otherwise the
            // scroll target centres the cursor.
            if (now >= e.playEndMs || !e.player.isPlaying()) {
                e.pause();
            } else {
                int pos = g.millisecsToPixels(now);
                g.setPlayback(pos);
                e.targetOffset = e.trap(pos - g.getWidth() / 2);
            }
        }
        int d = e.targetOffset - e.offset;
        // Moves a quarter of the remaining distance, and at least 1 px, toward the target. From 0
        // toward 100 the offset goes 25, 43, 57, and so on; once the gap is under 4 px it moves 1
        // px per step.
        e.offset += d / 4 != 0 ? d / 4 : Integer.signum(d);
        g.setParameters(e.startPos, e.endPos, e.offset);
        // Subtracting half the marker's width centres the marker view on its position.
        e.startMarker.setTranslationX(e.startPos - e.offset - e.startMarker.getWidth() / 2f);
        e.endMarker.setTranslationX(e.endPos - e.offset - e.endMarker.getWidth() / 2f);
        if (e.playing || e.offset != e.targetOffset) {
            // Removing first keeps repeated calls from queuing several updater posts.
            e.handler.removeCallbacks(e.updater);
            e.handler.postDelayed(e.updater, 30);
        }
    }

    public static void updateZoomButtons(AudioEditor e) {
        e.zoomInButton.setEnabled(e.waveform.canZoomIn());
        e.zoomOutButton.setEnabled(e.waveform.canZoomOut());
    }

    /** Writes the selected frames to mp3cutter/<title>.mp3 on a WriteFileThread. */
    public static void saveAudio(AudioEditor e, CharSequence title) {
        File dir = new File(Environment.getExternalStorageDirectory(), common_class.CUT_FOLDER);
        dir.mkdirs();
        // Pixels become frame indexes at the current zoom; at zoom 3 (1 px per frame), startPos 80
        // and endPos 400 give start 80 and length 320.
        int start = e.waveform.pixelsToFrames(e.startPos);
        new WriteFileThread(e, e.analizer, title, new File(dir, title + ".mp3").getPath(), start,
                e.waveform.pixelsToFrames(e.endPos) - start).start();
    }

    /** Registers the saved cut in the media store and opens AudioOptions for it. */
    public static void afterSaving(AudioEditor e, CharSequence title, String path, File file, int durationMs) {
        ContentValues values = new ContentValues();
        // The keys are the MediaStore audio column names written as literals.
        values.put("_data", path);
        values.put("title", title.toString());
        values.put("_size", file.length());
        values.put("mime_type", "audio/mpeg");
        values.put("artist", e.getString(R.string.app_name));
        values.put("duration", durationMs);
        // Only saveKind 3 marks the entry as a ringtone; every other value stores false.
        values.put("is_ringtone", e.saveKind == 3);
        // The content Uri is chosen from the file's path.
        Uri uri = e.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(path), values);
        e.setResult(RESULT_OK, new Intent().setData(uri));
        Toast.makeText(e, R.string.saved, Toast.LENGTH_LONG).show();
        common_class.refreshcutsongs = true;
        Bundle bundle = new Bundle();
        // AudioOptions parses this file Uri string from the "Uri" extra.
        bundle.putString("Uri", Uri.fromFile(file).toString());
        e.startActivity(new Intent(e, AudioOptions.class).putExtras(bundle));
    }

    /**
     * Each setter only stores its value; none clamps, rescales or redraws.
     */
    public static MediaPlayer getPlayer(AudioEditor e) { return e.player; }
    public static boolean isPlaying(AudioEditor e) { return e.playing; }
    public static int getPlayStartMs(AudioEditor e) { return e.playStartMs; }
    public static int getPlayEndMs(AudioEditor e) { return e.playEndMs; }
    public static View getStartMarker(AudioEditor e) { return e.startMarker; }
    public static View getEndMarker(AudioEditor e) { return e.endMarker; }
    public static EditorGraph getWaveform(AudioEditor e) { return e.waveform; }
    public static int getStartPos(AudioEditor e) { return e.startPos; }
    public static void setStartPos(AudioEditor e, int v) { e.startPos = v; }
    public static void setEndPos(AudioEditor e, int v) { e.endPos = v; }
    public static void setMaxPos(AudioEditor e, int v) { e.maxPos = v; }
    public static void setOffset(AudioEditor e, int v) { e.offset = v; }
    public static int getOffset(AudioEditor e) { return e.offset; }
    public static void setTargetOffset(AudioEditor e, int v) { e.targetOffset = v; }
    public static float getDensity(AudioEditor e) { return e.density; }
    public static void setSaveKind(AudioEditor e, int v) { e.saveKind = v; }
}
