/*
 * Narrows the all-songs adapter's list to songs whose title, album or artist contains a typed
 * query, ignoring case. Android's Filter runs performFiltering off the main thread and then
 * publishResults on it. The match is therefore built from the adapter's original items, and only
 * the finished list is handed back to the adapter, which is then told to redraw.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import music.search.player.mp3musicplayer.cut.music.fusion.AudioFile;
import music.search.player.mp3musicplayer.cut.music.fusion.adapterfusion_allsongs;

public final class AllSongsFilter extends Filter
{
    final adapterfusion_allsongs adapter;

    private AllSongsFilter (adapterfusion_allsongs adapter)
    {
        super ();
        this.adapter = adapter;
    }

    public AllSongsFilter (adapterfusion_allsongs adapter, byte byte0)
    {
        this (adapter);
    }

    @SuppressWarnings({ "unchecked" })
    protected final FilterResults performFiltering (CharSequence charsequence)
    {
        FilterResults filterresults = new FilterResults ();
        // Lowercasing the query once here, and each field below, makes the match case-insensitive
        // in the default locale: "Beat" becomes "beat" and matches the artist "The Beatles".
        charsequence = charsequence == null ? null : charsequence.toString ().toLowerCase (Locale.getDefault ());
        if (charsequence == null || charsequence.length () == 0)
        {
            // A null or empty query restores every original item. A new list is made so that later
            // structural changes to the shown list leave the original list as it was.
            ArrayList all = new ArrayList (adapterfusion_allsongs.getOriginalItems(this.adapter));
            filterresults.values = all;
            filterresults.count = all.size ();
        } else
        {
            ArrayList arraylist = new ArrayList ();
            for (int i = 0; i < adapterfusion_allsongs.getOriginalItems(this.adapter).size (); i++)
            {
                AudioFile audiofile = adapterfusion_allsongs.getOriginalItems(this.adapter).get (i);
                // A song is kept when any one of the three fields holds the query; each song is
                // added at most once, in original order.
                if (audiofile.getTitle ().toLowerCase (Locale.getDefault ()).contains (charsequence)
                        || audiofile.getAlbum ().toLowerCase (Locale.getDefault ()).contains (charsequence)
                        || audiofile.getArtist ().toLowerCase (Locale.getDefault ()).contains (charsequence))
                {
                    arraylist.add (audiofile);
                }
            }
            filterresults.values = arraylist;
            filterresults.count = arraylist.size ();
        }
        return filterresults;
    }

    protected final void publishResults (CharSequence charsequence, FilterResults filterresults)
    {
        // Replaces the adapter's shown items with the filtered list, then notifyDataSetChanged
        // makes the list view redraw from it.
        adapterfusion_allsongs.setItems(this.adapter, ((ArrayList) filterresults.values));
        this.adapter.notifyDataSetChanged ();
    }
}
