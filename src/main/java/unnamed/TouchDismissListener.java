/*
 * Dismisses the wrapped popup when a touch lands outside it, and consumes only that touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import music.search.player.mp3musicplayer.cut.music.fusion.PopupWindow_alternate;

/**
 *  TouchDismissListener
 *  Wrapper implementation for touch outside events
 *  Dismisses PopupWindow
 */
public final class TouchDismissListener implements View.OnTouchListener {
	
	final PopupWindow_alternate window;
	
	public TouchDismissListener (PopupWindow_alternate popupWindow_alternate){
		window = popupWindow_alternate;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		boolean flag = false;
		if (motionevent.getAction() == MotionEvent.ACTION_OUTSIDE) {
			PopupWindow_alternate.getPopupWindow(window).dismiss();
			flag = true;
		}
		// Returning false for every other action lets the touch continue to the view's normal
		// handling.
		return flag;
	}
}
