/*
 * Closes the merge activity when clicked and plays the close_enter/close_exit animation instead of
 * the default transition.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;
import music.search.player.mp3musicplayer.cut.music.R;

public final class CloseClickListener2 implements View.OnClickListener {
    final fusionmaker activity;

    public CloseClickListener2(fusionmaker activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        // This call follows finish() so that the custom animation applies to this closing
        // transition.
        this.activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }
}
