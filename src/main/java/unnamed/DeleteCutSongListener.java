/*
 * Runs when the user confirms deleting a cut song: it deletes the file at the selected position
 * and, only if that succeeds, sets common_class.refreshcutsongs, drops the path from the adapter's
 * list and redraws it. A failed delete leaves the list and the flag unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.common_class;
import music.search.player.mp3musicplayer.cut.music.fusion.fragment_cut_songs;

final class DeleteCutSongListener implements DialogInterface.OnClickListener
{
	final CutSongsPopupMenu popup;

    DeleteCutSongListener(CutSongsPopupMenu popup)
    {
    	this.popup = popup;
	}

	public final void onClick(DialogInterface dialog, int which) 
	{
		if(new File(fragment_cut_songs.adapter.getAlbums().get(fragment_cut_songs.getSelectedPosition())).delete())
		{
			common_class.refreshcutsongs=true;
			fragment_cut_songs.adapter.getAlbums().remove(fragment_cut_songs.getSelectedPosition());
			if(fragment_cut_songs.adapter != null) 
			{
				fragment_cut_songs.adapter.notifyDataSetChanged();
			}
		}
	}
}
