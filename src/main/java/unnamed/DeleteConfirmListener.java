/*
 * Runs when OK is pressed in the delete dialog: it deletes the selected song file from storage
 * and, only if that succeeds, flags the cut-songs list for refresh and removes the path from the
 * shared list adapter.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.common_class;
import music.search.player.mp3musicplayer.cut.music.fusion.fragment_merge_songs;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    DeleteConfirmListener(SongActionPopup popup) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The path comes from the selected position set by the item click; if delete() returns
        // false, the list and flag are left unchanged.
        if (new File(fragment_merge_songs.songsAdapter.getAlbums().get(fragment_merge_songs.getSelectedPosition())).delete()) {
            common_class.refreshcutsongs = true;
            fragment_merge_songs.songsAdapter.getAlbums().remove(fragment_merge_songs.getSelectedPosition());
            if (fragment_merge_songs.songsAdapter != null) {
                fragment_merge_songs.songsAdapter.notifyDataSetChanged();
            }
        }
    }
}
