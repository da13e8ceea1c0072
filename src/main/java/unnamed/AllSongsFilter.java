package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import music.search.player.mp3musicplayer.cut.music.fusion.AudioFile;
import music.search.player.mp3musicplayer.cut.music.fusion.adapterfusion_allsongs;

/**
 * Filters the adapter's original AudioFile list by matching the query against title, album and
 * artist.
 */
public final class AllSongsFilter extends Filter
{
    final adapterfusion_allsongs adapter;

    private AllSongsFilter (adapterfusion_allsongs allsongsMergemode)
    {
        super ();
        this.adapter = allsongsMergemode;
    }

    /**
     * The byte argument is ignored and only picks this public constructor.
     */
    public AllSongsFilter (adapterfusion_allsongs allsongsMergemode, byte byte0)
    {
        this (allsongsMergemode);
    }

    @SuppressWarnings({ "unchecked" })
    protected final FilterResults performFiltering (CharSequence charsequence)
    {
        FilterResults filterresults = new FilterResults ();
        java.util.Locale locale = Locale.getDefault ();
        charsequence = charsequence == null ? null : charsequence.toString ().toLowerCase (locale);
        if (charsequence == null || charsequence.length () == 0)
        {
            // An empty query shows every original file, copied into a new list.
            java.util.ArrayList arraylist3 = new java.util.ArrayList (adapterfusion_allsongs.getOriginalItems(this.adapter));
            filterresults.values = arraylist3;
            filterresults.count = arraylist3.size ();
        } else
        {
            ArrayList arraylist = new ArrayList ();
            int i = 0;
            do
            {
                if (i >= adapterfusion_allsongs.getOriginalItems(this.adapter).size ())
                {
                    break;
                }
                AudioFile audiofile = (AudioFile) adapterfusion_allsongs.getOriginalItems(this.adapter).get (i);
                String s = audiofile.getTitle ();
                java.util.Locale locale1 = Locale.getDefault ();
                // Album is checked only when the title misses, and artist only when both miss, so
                // a file matching in several fields is added once. Title, album and artist must be
                // non-null here, or lowering them throws.
                if (s.toLowerCase (locale1).contains (charsequence))
                {
                    arraylist.add (audiofile);
                } else
                {
                    String s1 = audiofile.getAlbum ();
                    java.util.Locale locale2 = Locale.getDefault ();
                    if (s1.toLowerCase (locale2).contains (charsequence))
                    {
                        arraylist.add (audiofile);
                    } else
                    {
                        String s2 = audiofile.getArtist ();
                        java.util.Locale locale3 = Locale.getDefault ();
                        if (s2.toLowerCase (locale3).contains (charsequence))
                        {
                            arraylist.add (audiofile);
                        }
                    }
                }
                i++;
            } while (true);
            filterresults.values = arraylist;
            filterresults.count = arraylist.size ();
        }
        return filterresults;
    }

    protected final void publishResults (CharSequence charsequence, FilterResults filterresults)
    {
        // The matched files become the shown items, and then the list redraws.
        adapterfusion_allsongs.setItems(this.adapter, ((java.util.ArrayList) filterresults.values));
        this.adapter.notifyDataSetChanged ();
    }
}
