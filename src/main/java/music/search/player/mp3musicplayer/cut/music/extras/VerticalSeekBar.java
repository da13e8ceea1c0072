/*
 * Turns a stock SeekBar on its side. It swaps width and height when measuring and sizing, rotates
 * the canvas before the normal draw, and maps touch Y to progress itself.
 */
package music.search.player.mp3musicplayer.cut.music.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and touched vertically: the top is the maximum.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base bar lays its track out along what is the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        int a = event.getAction();
        if (a == MotionEvent.ACTION_DOWN || a == MotionEvent.ACTION_MOVE || a == MotionEvent.ACTION_UP) {
            float y = Math.max(0, Math.min(getHeight(), event.getY()));
            // Y is clamped to the view, and the top gives the maximum. For example, with a height
            // of 200 and a max of 100, a touch at y 50 gives 100 - 25 = 75.
            setProgress(getMax() - (int) (getMax() * y / getHeight()));
            // The swapped size pass is rerun so that the thumb is placed for the new progress.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        return true;
    }
}
