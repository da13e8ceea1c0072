/*
 * Watches for a fast rightward fling while the touch interceptor is dragging an item; when the
 * finger ends far enough right, dragging stops, the remove listener gets the drag source position,
 * and the views are reset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import music.search.player.mp3musicplayer.cut.music.TuchInterceptr;

/**
 *  FlingGestureListener
 *  Removes the dragged item when it is flung to the right past two thirds of the view.
 */
public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TuchInterceptr interceptor;

    public FlingGestureListener(TuchInterceptr interceptor) {
        this.interceptor = interceptor;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With no drag in progress the fling is not consumed.
        if (TuchInterceptr.getDragView(interceptor) == null)
            return false;
        if (velocityX > 1000F) {
            Rect rect = TuchInterceptr.getTempRect(interceptor);
            TuchInterceptr.getDragView(interceptor).getDrawingRect(rect);
            // The threshold is two thirds of the drag view's drawing rect: for right = 300 the
            // finger must end past x = 200.
            if (e2.getX() > (rect.right * 2) / 3) {
                TuchInterceptr.stopDragging(interceptor);
                TuchInterceptr.getRemoveListener(interceptor).remove(TuchInterceptr.getDragSourcePosition(interceptor));
                TuchInterceptr.resetViews(interceptor);
            }
        }
        // Any fling during a drag is consumed, even one too slow or too short to remove the item.
        return true;
    }
}
