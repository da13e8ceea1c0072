/*
 * Handles a tap on a row of the cut-songs list by storing the tapped position in
 * fragment_cut_songs, where every popup action reads it, and then showing a CutSongsPopupMenu at
 * that row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import music.search.player.mp3musicplayer.cut.music.fusion.fragment_cut_songs;

final class CutSongsItemClickListener implements AdapterView.OnItemClickListener
{
	final ScanCutSongsTask task;

    CutSongsItemClickListener(ScanCutSongsTask scancutsongstask)
    {
      task=scancutsongstask;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
    	fragment_cut_songs.setSelectedPosition(i);
    	(new CutSongsPopupMenu(view)).showLikeQuickAction(0, 30);
    }
}
