/*
 * Click handler that finishes the AudioOptions activity it was built with, so tapping the bound
 * view closes that screen.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;

public final class CloseClickListener3 implements View.OnClickListener {
    final AudioOptions options;
    
    public CloseClickListener3(AudioOptions audioOptions) {
        options = audioOptions;
    }
    
    public final void onClick(View v) {
        options.finish();
    }
    
}
