/*
 * Wraps a PopupWindow made on the anchor's context. The constructor installs a touch interceptor
 * that receives this wrapper, then calls onCreate so a subclass can set content.
 * showLikeQuickAction sizes the window to its content, gives it a transparent background, makes it
 * focusable and outside-touchable, and drops it below the anchor at the given offsets.
 */
package music.search.player.mp3musicplayer.cut.music.fusion;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import unnamed.TouchDismissListener;

/**
 * A PopupWindow shown below its anchor; subclasses build their content in onCreate().
 */
public class PopupWindow_alternate {
    public final View anchor;
    private final PopupWindow window;

    public PopupWindow_alternate(View anchor) {
        this.anchor = anchor;
        window = new PopupWindow(anchor.getContext());
        window.setTouchInterceptor(new TouchDismissListener(this));
        // This runs from the wrapper's constructor, before any field initialisers of a subclass
        // have run.
        onCreate();
    }

    protected void onCreate() {
    }

    public void setContentView(View view) {
        window.setContentView(view);
    }

    public void showLikeQuickAction(int xOffset, int yOffset) {
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        window.dismiss();
    }

    public static PopupWindow getPopupWindow(PopupWindow_alternate popup) {
        return popup.window;
    }
}
