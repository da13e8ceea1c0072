/*
 * Closes the week selector on click with a cancelled result, leaving the stored week count
 * untouched.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import music.search.player.mp3musicplayer.cut.music.Week_Selector;

/**
 * CancelClickListener
 * Closes the week selector with RESULT_CANCELED.
 */
public final class CancelClickListener implements View.OnClickListener {

    final Week_Selector selector;

    public CancelClickListener(Week_Selector week_selector) {
        selector = week_selector;
    }

    public final void onClick(View view) {
        // Nothing is saved.
        selector.setResult(Activity.RESULT_CANCELED);
        // The result is set before finish so the calling activity receives RESULT_CANCELED.
        selector.finish();
    }
}
