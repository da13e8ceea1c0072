/*
 * List view that, when a touch goes down on a row, draws that row into a bitmap and shows it in a
 * separate window that follows the finger while the real row is hidden. onInterceptTouchEvent
 * starts the drag and onTouchEvent moves the floating window, ending the drag on up or cancel.
 * Every event also goes to a GestureDetector whose FlingGestureListener works through the static
 * accessors. Only one floating view is tracked, so stopDragging runs before a new drag begins.
 */
package music.search.player.mp3musicplayer.cut.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import unnamed.FlingGestureListener;

/** A ListView whose rows are dragged as a floating copy; a fast fling right removes the row. */
public class TuchInterceptr extends ListView {

    public interface RemoveListener {
        void remove(int which);
    }

    /**
     * Fed every event onTouchEvent receives, before the drag handling.
     */
    private final GestureDetector mGestureDetector;
    private final Rect mTempRect = new Rect();
    private RemoveListener mRemoveListener;
    private ImageView mDragView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    /**
     * Finger position inside the row at drag start, so the copy keeps the same offset under the
     * finger.
     */
    private int mDragSourcePosition, mOffsetX, mOffsetY;

    public TuchInterceptr(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new FlingGestureListener(this));
    }

    public void setRemoveListener(RemoveListener l) {
        mRemoveListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Clears a floating view left over from a drag that never saw up or cancel.
            stopDragging(this);
            int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (pos != INVALID_POSITION) {
                startDragging(pos, ev);
                // Returning false leaves the down event to reach the rows as usual.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startDragging(int pos, MotionEvent ev) {
        // pointToPosition gives an adapter position; subtracting the first visible one gives the
        // child index: first visible 10 and position 12 give child 2.
        View row = getChildAt(pos - getFirstVisiblePosition());
        Bitmap bm = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bm));
        int[] loc = new int[2];
        row.getLocationOnScreen(loc);
        // Finger offset within the row in screen pixels; raw y 500 over a row whose top is 460
        // gives 40.
        mOffsetX = (int) ev.getRawX() - loc[0];
        mOffsetY = (int) ev.getRawY() - loc[1];
        mWindowParams = new WindowManager.LayoutParams();
        mWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
        mWindowParams.x = loc[0];
        mWindowParams.y = loc[1];
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not touchable and not focusable, so touches pass through the copy to the list
        // underneath.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mDragView = new ImageView(getContext());
        mDragView.setImageBitmap(bm);
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mDragView, mWindowParams);
        mDragSourcePosition = pos;
        // Hides the original so only the floating copy shows; resetViews makes it visible again.
        row.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        // With no drag active the list handles scrolling and clicks as usual.
        if (mDragView == null)
            return super.onTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopDragging(this);
            resetViews(this);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // The window's top-left follows the finger minus the offset recorded at the start.
            mWindowParams.x = (int) ev.getRawX() - mOffsetX;
            mWindowParams.y = (int) ev.getRawY() - mOffsetY;
            mWindowManager.updateViewLayout(mDragView, mWindowParams);
        }
        // Consumes every event during a drag, so the list itself does not scroll.
        return true;
    }

    public static View getDragView(TuchInterceptr t) {
        return t.mDragView;
    }

    public static Rect getTempRect(TuchInterceptr t) {
        return t.mTempRect;
    }

    public static RemoveListener getRemoveListener(TuchInterceptr t) {
        return t.mRemoveListener;
    }

    public static int getDragSourcePosition(TuchInterceptr t) {
        return t.mDragSourcePosition;
    }

    public static void stopDragging(TuchInterceptr t) {
        if (t.mDragView != null) {
            t.mWindowManager.removeView(t.mDragView);
            // A null mDragView is what marks that no drag is active.
            t.mDragView = null;
        }
    }

    /** Shows again the row hidden while it was dragged. */
    public static void resetViews(TuchInterceptr t) {
        // Makes every child visible, which covers whichever child holds the hidden row.
        for (int i = 0; i < t.getChildCount(); i++)
            t.getChildAt(i).setVisibility(VISIBLE);
    }
}
