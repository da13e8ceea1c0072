package unnamed;

import android.app.Activity;
import android.view.View;

import music.search.player.mp3musicplayer.cut.music.MusicUtils;
import music.search.player.mp3musicplayer.cut.music.Week_Selector;

/**
 * SaveWeeksClickListener
 * Saves the selected number of weeks to preferences and closes the selector with RESULT_OK.
 */
public final class SaveWeeksClickListener implements View.OnClickListener {

    final Week_Selector selector;

    public SaveWeeksClickListener(Week_Selector week_selector) {
        selector = week_selector;
    }

    public final void onClick(View view) {
        int position = selector.weekPicker.getCurrentSelectedPos();
        // The picker is zero based; position 0 is stored as 1 week.
        MusicUtils.setIntPref(selector,"numweeks", position + 1);
        selector.setResult(Activity.RESULT_OK);
        selector.finish();
    }
}
