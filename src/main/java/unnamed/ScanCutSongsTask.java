/*
 * Lists the MP3 files in the cut-songs folder in the background and shows them in the cut-songs
 * list. doInBackground returns a list of path strings, or null when external storage isn't mounted
 * or the task is cancelled. onPostExecute builds an adapter_trimmedsongs over that list, stores it
 * in the static fragment_cut_songs.adapter, attaches CutSongsItemClickListener and hides the
 * loading view.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import music.search.player.mp3musicplayer.cut.music.fusion.adapter_trimmedsongs;
import music.search.player.mp3musicplayer.cut.music.fusion.fragment_cut_songs;
import music.search.player.mp3musicplayer.cut.music.R;

public final class ScanCutSongsTask extends AsyncTask
{
	final fragment_cut_songs fragment;

    private ScanCutSongsTask(fragment_cut_songs fragment)
    {
        super ();
    	this.fragment = fragment;
    }

	public ScanCutSongsTask(fragment_cut_songs fragment, byte byte0)
    {
	  this(fragment);
    }

	protected final void onPreExecute ()
    {
        super.onPreExecute ();
        fragment_cut_songs.getLoadingView().setVisibility (View.VISIBLE);
    }

	protected final Object doInBackground (Object aobj[])
    {
        if (Environment.MEDIA_MOUNTED.equals (Environment.getExternalStorageState ()))
        {
            // Only the folder's direct entries are read; subfolders are not searched.
            File afile[] = fragment.songsDir.listFiles ();
            // A folder that is missing or unreadable lists as empty.
            if (afile == null) afile = new File[0];
            ArrayList arraylist = new ArrayList ();
            for (File file : afile)
            {
                if (isCancelled ())
                {
                    return null;
                }
                // The whole path is lowercased, so "Track.MP3" is kept while "Track.wav" is not.
                if (file.toString ().toLowerCase (Locale.getDefault ()).endsWith (".mp3"))
                {
                    arraylist.add (file.toString ());
                }
            }
    
            return arraylist;
        } else
        {
            return null;
        }
    }

	protected final void onPostExecute (Object obj)
    {
        super.onPostExecute (obj);
        if (isCancelled ())
        {
            return;
        }
        // A null result, from unmounted storage, leaves the list and the loading view as they are.
        if (obj == null)
        {
            return;
        } else
        {
            ListView listview = (ListView) fragment.rootView.findViewById (R.id.listView1);
            fragment_cut_songs.adapter = new adapter_trimmedsongs(fragment.getActivity(),(ArrayList) obj);
            listview.setAdapter (fragment_cut_songs.adapter);
            listview.setOnItemClickListener (new CutSongsItemClickListener(this));
            fragment_cut_songs.getLoadingView().setVisibility (View.GONE);
            return;
        } 
    }
}
