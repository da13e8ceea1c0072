/*
 * Inflates the shared fusion_list layout, sends search text to AllSongsTextWatcher and starts
 * LoadSongsTask each time its view is created. The song list, adapter and selected position are
 * static, so every instance shares them and they outlive view recreation. The task reaches them
 * through the static accessors, while the loading view is read per instance.
 */
package music.search.player.mp3musicplayer.cut.music.fusion;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

import music.search.player.mp3musicplayer.cut.music.R;
import unnamed.AllSongsTextWatcher;
import unnamed.LoadSongsTask;

/**
 * The songs of the media store, loaded by LoadSongsTask, with a search field.
 */
public class fragment_all_songs extends Fragment {
    /**
     * The same list object is shared for the life of the process.
     */
    private static final ArrayList<AudioFile> songs = new ArrayList<AudioFile>();
    private static adapterfusion_allsongs adapter;
    private static int selectedPosition;
    public View rootView;
    private View loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fusion_list, container, false);
        loading = rootView.findViewById(R.id.loading);
        ((EditText) rootView.findViewById(R.id.search)).addTextChangedListener(new AllSongsTextWatcher(this));
        // The songs are loaded again on every view creation, not only the first one.
        new LoadSongsTask(this, (byte) 0).execute();
        return rootView;
    }

    public void filter(CharSequence text) {
        // Text typed before the adapter has been set is ignored.
        if (adapter != null)
            adapter.getFilter().filter(text);
    }

    public static View getLoadingView(fragment_all_songs fragment) {
        return fragment.loading;
    }

    public static ArrayList<AudioFile> getSongs() {
        return songs;
    }

    public static adapterfusion_allsongs getAdapter() {
        return adapter;
    }

    public static void setAdapter(adapterfusion_allsongs allsongs) {
        adapter = allsongs;
    }

    public static int getSelectedPosition() {
        return selectedPosition;
    }

    public static void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
