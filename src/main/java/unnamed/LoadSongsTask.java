/*
 * Loads the device's MP3 songs from the Android media store in the background and shows them in
 * the all-songs list. onPreExecute shows the loading view, and doInBackground refills the list
 * from fragment_all_songs.getSongs() off the main thread. onPostExecute builds an
 * adapterfusion_allsongs over that same list, attaches it to the list view with
 * AllSongsItemClickListener, and hides the loading view.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import java.util.Locale;

import music.search.player.mp3musicplayer.cut.music.fusion.AudioFile;
import music.search.player.mp3musicplayer.cut.music.fusion.adapterfusion_allsongs;
import music.search.player.mp3musicplayer.cut.music.fusion.fragment_all_songs;
import music.search.player.mp3musicplayer.cut.music.R;

public final class LoadSongsTask extends AsyncTask
{
	final fragment_all_songs fragment;

    private LoadSongsTask(fragment_all_songs fragment)
    {
        super ();
    	this.fragment = fragment;
    }

	public LoadSongsTask(fragment_all_songs fragment, byte byte0)
    {
	  this(fragment);
    }

	protected final void onPreExecute ()
    {
        super.onPreExecute ();
        fragment_all_songs.getLoadingView(fragment).setVisibility (View.VISIBLE);
    }

	protected final Object doInBackground (Object aobj[])
    {
        ContentResolver contentResolver = fragment.getActivity().getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The column order here fixes the cursor indexes read below: 0 is _ID, 7 is DATA (the file
        // path) and 8 is YEAR.
        String[] projection = {MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA, 
            MediaStore.Audio.Media.YEAR, };

        // A bare column name as the selection keeps only rows whose IS_MUSIC value is non-zero,
        // and the rows come sorted by the Title column.
        String selection = "IS_MUSIC";
        String sortOrder = "Title";
        Cursor cursor = contentResolver.query(uri, projection, selection, null,
                sortOrder);
        
        if (cursor != null) {
            // The list is cleared only when the query returned a cursor, so a null cursor leaves
            // the previous songs in place.
            fragment_all_songs.getSongs().clear();
            while (cursor.moveToNext()) {
            	
            	// Cancelling between rows closes the cursor and stops; AsyncTask then skips
            	// onPostExecute.
            	if (isCancelled()) { cursor.close(); return null; }

                try {
                	String path = cursor.getString(7);
                	// Only paths ending in .mp3 in any case are kept: "Song.MP3" passes,
                	// "song.m4a" does not.
                	if (path.toLowerCase(Locale.getDefault()).endsWith(".mp3")) 
                	{
                    fragment_all_songs.getSongs().add(
                            new AudioFile(
                            cursor.getLong(0), 
                            cursor.getString(1), 
                            cursor.getString(2),
                            cursor.getLong(3), 
                            cursor.getInt(4), 
                            cursor.getString(5),
                            cursor.getLong(6), 
                            cursor.getString(7), 
                            cursor.getInt(8)));
                	}
                } catch (Exception e) {
                    // A row that fails, such as one with a null path, is logged and skipped so the
                    // rest still load.
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return null;
    }

	@SuppressWarnings("unchecked")
    protected final void onPostExecute (Object obj)
    {
        super.onPostExecute (obj);
        if (isCancelled ())
        {
            return;
        }
        // With no songs, the list view is left as it was and the loading view stays visible.
        if (fragment_all_songs.getSongs() == null || fragment_all_songs.getSongs().size () == 0)
        {
            return;
        } else
        {
            ListView listview = (ListView) fragment.rootView.findViewById (R.id.listView1);
            // The adapter wraps the same song list, and the static adapter set here is what the
            // popup menu and delete listener read.
            fragment_all_songs.setAdapter(new adapterfusion_allsongs(fragment.getActivity(),fragment_all_songs.getSongs()));
            listview.setAdapter (fragment_all_songs.getAdapter());
            listview.setOnItemClickListener (new AllSongsItemClickListener(this));
            fragment_all_songs.getLoadingView(fragment).setVisibility (View.GONE);
        } 
        
       
    }
}
