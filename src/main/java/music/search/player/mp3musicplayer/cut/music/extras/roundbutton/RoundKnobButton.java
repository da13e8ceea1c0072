/*
 * Draws a circle with a white pointer rotated by percentage times 3.6 degrees and reports touches
 * to an optional listener. Each move event sets a new percentage from the touch angle and reports
 * it. A touch that ends without any move flips the state, which darkens the circle, and reports
 * that state. setRotorPercentage changes only the display, so callers can restore stored values
 * without triggering the listener.
 */
package music.search.player.mp3musicplayer.cut.music.extras.roundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A knob turned by dragging around its centre: 0 at the bottom, clockwise to 100.
 * A tap toggles its state.
 */
public class RoundKnobButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RoundKnobButtonListener listener;
    private int percentage;
    /**
     * moved is reset on each press, so only a press with no move event counts as a tap.
     */
    private boolean state, moved;

    public RoundKnobButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setListener(RoundKnobButtonListener l) {
        listener = l;
    }

    /** Shows a value without telling the listener. */
    public void setRotorPercentage(int p) {
        percentage = p;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 4;
        paint.setColor(state ? Color.DKGRAY : Color.GRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        // 0 maps to -180 degrees, pointing down, and 50 to 0, pointing up. For example, 25 rotates
        // by -90 and points left.
        canvas.rotate(percentage * 3.6f - 180, cx, cy);
        canvas.drawLine(cx, cy, cx, cy - r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                // Angle from the top, clockwise, in -180..180.
                double deg = Math.toDegrees(Math.atan2(e.getX() - getWidth() / 2f, getHeight() / 2f - e.getY()));
                // For example, a touch right of centre at the same height gives 90 degrees, so (90
                // + 180) / 3.6 = 75. Straight below gives 0 or 100.
                setRotorPercentage((int) ((deg + 180) / 3.6));
                if (listener != null)
                    listener.onRotate(percentage);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    state = !state;
                    invalidate();
                    if (listener != null)
                        listener.onStateChange(state);
                }
        }
        return true;
    }
}
