/*
 * Handles a tap on a row of the all-songs list: it records the tapped position in
 * fragment_all_songs, where every popup action reads it, then shows an AllSongsPopupMenu at the
 * tapped row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import music.search.player.mp3musicplayer.cut.music.fusion.fragment_all_songs;

final class AllSongsItemClickListener implements AdapterView.OnItemClickListener
{
	final LoadSongsTask task;

    AllSongsItemClickListener(LoadSongsTask task)
    {
      this.task = task;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
    	fragment_all_songs.setSelectedPosition(i);
        (new AllSongsPopupMenu(view)).showLikeQuickAction(0,30);
    }
}
