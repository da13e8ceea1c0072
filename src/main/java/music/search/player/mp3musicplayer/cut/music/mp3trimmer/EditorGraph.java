/*
 * Custom view that draws one vertical bar per pixel column from normalised frame gains, with
 * columns inside the selection in one colour and the rest in another, plus a play cursor.
 * AudioEditor owns the selection and scroll and pushes them in through setParameters. The view
 * keeps its own copies so setZoomLevel can rescale them by powers of two. Every conversion between
 * pixels, frames and milliseconds goes through ppf, so each result depends on the current zoom.
 * Touches go only to a GestureDetector, whose listener gets this view and can reach the
 * WaveformListener through getWaveformListener.
 */
package music.search.player.mp3musicplayer.cut.music.mp3trimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import mp3musicplayer.mp3studio.fusion.AudioAnalizer;
import unnamed.FlingGestureListener2;

/**
 * Waveform of an AudioAnalizer's frame gains. Positions are pixels at the zoom level, which
 * gives 2^level / 8 pixels per frame (levels 0 to 5).
 */
public class EditorGraph extends View {
    public interface WaveformListener {
        void waveformFling(float vx);
    }

    private static final int MAX_ZOOM = 5;
    private final Paint paint = new Paint();
    private final GestureDetector detector;
    private WaveformListener listener;
    private AudioAnalizer file;
    private float[] heights;
    private float density = 1;
    /**
     * zoom is 0..MAX_ZOOM; a playback value of -1 means no cursor.
     */
    private int zoom, start, end, offset, playback = -1;

    public EditorGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new FlingGestureListener2(this));
    }

    public static WaveformListener getWaveformListener(EditorGraph g) {
        return g.listener;
    }

    public void setListener(WaveformListener l) {
        listener = l;
    }

    public void setSoundFile(AudioAnalizer f) {
        file = f;
        // Resets the zoom to 0 directly, without rescaling start, end or offset.
        zoom = 0;
        recomputeHeights(density);
    }

    public boolean hasSoundFile() {
        return file != null;
    }

    /** Heights of the frame gains as fractions of the largest. */
    public void recomputeHeights(float density) {
        this.density = density;
        if (file == null) {
            return;
        }
        int[] g = file.getFrameGains();
        // Starting at 1 avoids dividing by zero when every gain is 0, which leaves all heights at
        // 0; gains 3, 6 and 12 give 0.25, 0.5 and 1.
        int max = 1;
        for (int v : g) {
            max = Math.max(max, v);
        }
        heights = new float[g.length];
        for (int i = 0; i < g.length; i++) {
            heights[i] = g[i] / (float) max;
        }
        invalidate();
    }

    private double ppf() {
        // Pixels per frame: zoom 0 gives 0.125, so one pixel covers 8 frames; zoom 3 gives 1 and
        // zoom 5 gives 4.
        return (1 << zoom) / 8.0;
    }

    public boolean canZoomIn() {
        return file != null && zoom < MAX_ZOOM;
    }

    public boolean canZoomOut() {
        return file != null && zoom > 0;
    }

    public void zoomIn() {
        setZoomLevel(zoom + 1);
    }

    public void zoomOut() {
        setZoomLevel(zoom - 1);
    }

    /** Rescales the selection, and the offset around the middle of the view. */
    public void setZoomLevel(int level) {
        // Clamping makes zoomIn at 5 and zoomOut at 0 leave the level unchanged.
        level = Math.max(0, Math.min(MAX_ZOOM, level));
        int d = level - zoom, half = getWidth() / 2;
        zoom = level;
        start = scale(start, d);
        end = scale(end, d);
        // Keeps the audio under the view's middle in place: with half 400, offset 600 and one
        // level in, (1000 << 1) - 400 gives 1600. The result is clamped to 0..maxPos at the new
        // zoom.
        offset = Math.max(0, Math.min(scale(offset + half, d) - half, maxPos()));
        invalidate();
    }

    private static int scale(int v, int d) {
        // Shifts left to zoom in and arithmetic right to zoom out, so zooming out and back drops
        // low bits: 101 becomes 50, then 100.
        return d >= 0 ? v << d : v >> -d;
    }

    public int maxPos() {
        // Rounds up so a partial last pixel counts; 1001 frames at zoom 0 give 126.
        return file == null ? 0 : (int) Math.ceil(file.getNumFrames() * ppf());
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    public int millisecsToPixels(int ms) {
        // ms / 1000 * (sampleRate / samplesPerFrame) frames * ppf, rounded. At 44100 Hz, 1152
        // samples per frame and zoom 3, 1000 ms gives 38.28, which rounds to 38.
        return (int) (ms * ppf() * file.getSampleRate() / (1000.0 * file.getSamplesPerFrame()) + 0.5);
    }

    public int pixelsToMillisecs(int px) {
        // The inverse conversion: 38 px at the same settings gives 992.65 + 0.5, so 993 ms.
        return (int) (px * 1000.0 * file.getSamplesPerFrame() / (ppf() * file.getSampleRate()) + 0.5);
    }

    public int pixelsToFrames(int px) {
        // Truncates and caps at numFrames; at zoom 5, 10 px gives frame 2.
        return Math.min((int) (px / ppf()), file.getNumFrames());
    }

    public void setParameters(int start, int end, int offset) {
        // Stores the values as given, without clamping.
        this.start = start;
        this.end = end;
        this.offset = offset;
        invalidate();
    }

    /** Play cursor in pixels; -1 hides it. */
    public void setPlayback(int pos) {
        playback = pos;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so none passes to views behind the graph.
        detector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (heights == null) {
            return;
        }
        int mid = getHeight() / 2;
        for (int x = 0; x < getWidth(); x++) {
            // Column x shows content pixel x + offset, and px / ppf picks its frame; drawing stops
            // at the first column past the last frame.
            int px = x + offset, frame = (int) (px / ppf());
            if (frame >= heights.length) {
                break;
            }
            // Start is inclusive and end is exclusive.
            paint.setColor(px >= start && px < end ? 0xFF4FC3F7 : 0xFF546E7A);
            // Bars are mirrored around the middle, so a height of 1 fills the view from top to
            // bottom.
            float h = heights[frame] * mid;
            canvas.drawLine(x, mid - h, x, mid + h, paint);
        }
        // A cursor left of the visible span is skipped; since offset is never negative, -1 is
        // never drawn. The cursor is 2 * density pixels wide.
        if (playback >= offset) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(playback - offset, 0, playback - offset + 2 * density, getHeight(), paint);
        }
    }
}
