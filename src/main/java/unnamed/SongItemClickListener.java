/*
 * Records the tapped row as the selected position and opens the song action popup anchored on that
 * row; the popup's actions then work on that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import music.search.player.mp3musicplayer.cut.music.fusion.fragment_merge_songs;

final class SongItemClickListener implements AdapterView.OnItemClickListener {
    SongItemClickListener(LoadSongsTask2 task) {
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is set before the popup is shown because every popup action reads it back
        // from the fragment.
        fragment_merge_songs.setSelectedPosition(position);
        SongActionPopup popup = new SongActionPopup(view);
        popup.showLikeQuickAction(0, 30);
    }
}
