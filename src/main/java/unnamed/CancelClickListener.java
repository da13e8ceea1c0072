package unnamed;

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
        // 0 is Activity.RESULT_CANCELED; nothing is saved.
        selector.setResult(0);
        selector.finish();
    }
}
