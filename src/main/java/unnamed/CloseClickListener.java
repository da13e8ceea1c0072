/*
 * Closes the equalizer screen on click, using the close_enter and close_exit animations instead of
 * the default transition.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.equalizer.EQActivity;
import music.search.player.mp3musicplayer.cut.music.R;

/**
 *  Finishes the EQ activity with a transition animation.
 */
public final class CloseClickListener implements View.OnClickListener {

    final EQActivity activity;

    public CloseClickListener(EQActivity eqActivity) {
        activity = eqActivity;
    }

    public final void onClick(View view) {
        activity.finish();
        // Called right after finish, which is when Android applies it to the closing transition.
        activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);

    }
}
