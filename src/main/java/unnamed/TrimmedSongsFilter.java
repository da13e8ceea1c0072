/*
 * Filters the cut-songs adapter's path strings by a typed query without regard to case.
 * performFiltering runs off the main thread against the adapter's original items, and
 * publishResults hands the resulting list back to the adapter on the main thread and redraws it.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import music.search.player.mp3musicplayer.cut.music.fusion.adapter_trimmedsongs;

public final class TrimmedSongsFilter extends Filter
{
    final adapter_trimmedsongs adapter;

    private TrimmedSongsFilter (adapter_trimmedsongs adapter)
    {
        super ();
        this.adapter = adapter;
    }

    public TrimmedSongsFilter (adapter_trimmedsongs adapter, byte byte0)
    {
        this (adapter);
    }

    @SuppressWarnings({ "unchecked" })
    protected final FilterResults performFiltering (CharSequence charsequence)
    {
        FilterResults filterresults = new FilterResults ();
        charsequence = charsequence == null ? null : charsequence.toString ().toLowerCase (Locale.getDefault ());
        if (charsequence == null || charsequence.length () == 0)
        {
            // An empty or null query restores a copy of every original path.
            ArrayList all = new ArrayList (adapter_trimmedsongs.getOriginalItems(this.adapter));
            filterresults.values = all;
            filterresults.count = all.size ();
        } else
        {
            ArrayList arraylist = new ArrayList ();
            for (int i = 0; i < adapter_trimmedsongs.getOriginalItems(this.adapter).size (); i++)
            {
                String s = adapter_trimmedsongs.getOriginalItems(this.adapter).get (i);
                // The whole path is searched, not just the file name, so a query found in the
                // folder part of the path matches every file in that folder.
                if (s.toLowerCase (Locale.getDefault ()).contains (charsequence))
                {
                    arraylist.add (s);
                }
            }
            filterresults.values = arraylist;
            filterresults.count = arraylist.size ();
        }
        return filterresults;
    }

    protected final void publishResults (CharSequence charsequence, FilterResults filterresults)
    {
        adapter_trimmedsongs.setItems(this.adapter, ((ArrayList) filterresults.values));
        this.adapter.notifyDataSetChanged ();
    }
}
