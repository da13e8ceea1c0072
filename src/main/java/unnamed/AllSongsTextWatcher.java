/*
 * Forwards each change to a search box's text to fragment_all_songs.filter, passing the whole
 * current text, so the list narrows as the user types.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import music.search.player.mp3musicplayer.cut.music.fusion.fragment_all_songs;

public final class AllSongsTextWatcher implements TextWatcher
{
	final fragment_all_songs fragment;

    public AllSongsTextWatcher(fragment_all_songs fragment)
    {
    	this.fragment = fragment;
    }

	/**
	 * Only onTextChanged acts; the two other callbacks do nothing.
	 */
	public final void afterTextChanged(Editable editable)
    {
    }

	public final void beforeTextChanged (CharSequence charsequence, int start, int count, int after)
    {
    }

	public final void onTextChanged (CharSequence charsequence, int start, int before, int count)
    {
    	fragment.filter (charsequence);
    }
}
