/*
 * Closes the TrimmedTones screen. The transition override is called right after finish() so that
 * the close animations replace the default exit animation.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.TrimmedTones;
import music.search.player.mp3musicplayer.cut.music.R;

public final class FinishClickListener2 implements View.OnClickListener {
final TrimmedTones tones;

public FinishClickListener2(TrimmedTones tones) {
this.tones = tones;
}

public final void onClick(View v) {
tones.finish();
tones.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
}
}
