/*
 * Scans the fragment's songs folder on a background thread and shows the .mp3 files it finds in
 * the merge list. onPreExecute shows the progress view, doInBackground builds a list of path
 * strings, and onPostExecute installs a new adapter, wires row clicks to the song action popup and
 * hides the progress view. The adapter is kept in a static field of fragment_merge_songs, which
 * the popup and delete listeners read from.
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
import music.search.player.mp3musicplayer.cut.music.fusion.fragment_merge_songs;
import music.search.player.mp3musicplayer.cut.music.R;

public final class LoadSongsTask2 extends AsyncTask {
    final fragment_merge_songs fragment;

    private LoadSongsTask2(fragment_merge_songs fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is not used; it only selects this public constructor over the private one.
     */
    public LoadSongsTask2(fragment_merge_songs fragment, byte ignored) {
        this(fragment);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        fragment_merge_songs.getProgressView().setVisibility(View.VISIBLE);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Without mounted external storage the task yields null, and onPostExecute then leaves the
        // list and the progress view as they are.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File[] files = this.fragment.songsDirectory.listFiles();
            // A folder that is missing or unreadable lists as empty.
            if (files == null) files = new File[0];
            ArrayList songs = new ArrayList();
            for (File file : files) {
                if (isCancelled()) {
                    return null;
                }
                // Matching is case-insensitive on the whole path, so "Song.MP3" is included; songs
                // keep the order listFiles() returned.
                if (file.toString().toLowerCase(Locale.getDefault()).endsWith(".mp3"))
                    songs.add(file.toString());
            }
            return songs;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A cancelled task or a null result skips the whole update, so the progress view stays
        // visible.
        if ((!isCancelled()) && (result != null)) {
            ListView listView = (ListView) this.fragment.rootView.findViewById(R.id.listView1);
            fragment_merge_songs.songsAdapter = new adapter_trimmedsongs(this.fragment.getActivity(), (ArrayList) result);
            listView.setAdapter(fragment_merge_songs.songsAdapter);
            listView.setOnItemClickListener(new SongItemClickListener(this));
            fragment_merge_songs.getProgressView().setVisibility(View.GONE);
        }
    }
}
