/*
 * Empties the second merge slot on click, clearing its shown title and its stored path so the
 * merge button treats the slot as unset.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;

public final class ClearSong2Listener implements View.OnClickListener {
    public ClearSong2Listener(fusionmaker activity) {
    }

    @Override
    public final void onClick(View view) {
        fusionmaker.txt_song2.setText("");
        fusionmaker.songpath2 = "";
    }
}
