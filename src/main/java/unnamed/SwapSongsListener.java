/*
 * Swaps the two merge slots, exchanging both the shown titles and the stored paths, so each title
 * stays paired with its file.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;

public final class SwapSongsListener implements View.OnClickListener {
    public SwapSongsListener(fusionmaker activity) {
    }

    @Override
    public final void onClick(View view) {
        // The first title and path are saved before being overwritten. Swapping decides whose
        // bytes come first in the merged file.
        String firstTitle = fusionmaker.txt_song1.getText().toString();
        fusionmaker.txt_song1.setText(fusionmaker.txt_song2.getText().toString());
        fusionmaker.txt_song2.setText(firstTitle);
        String firstPath = fusionmaker.songpath1;
        fusionmaker.songpath1 = fusionmaker.songpath2;
        fusionmaker.songpath2 = firstPath;
    }
}
