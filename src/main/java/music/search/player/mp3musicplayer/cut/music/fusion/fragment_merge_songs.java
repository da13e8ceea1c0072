/*
 * Lists the merged .mp3 files in the cut folder's Merged subfolder. LoadSongsTask2 runs when the
 * view is created and again on resume when common_class.refreshmergesongs is set. The adapter,
 * progress view and selected position are static and shared by every instance. Search text goes
 * through MergeSongsTextWatcher to filter, which does nothing until the adapter exists.
 */
package music.search.player.mp3musicplayer.cut.music.fusion;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.R;
import music.search.player.mp3musicplayer.cut.music.common_class;
import unnamed.LoadSongsTask2;
import unnamed.MergeSongsTextWatcher;

/**
 * The merged .mp3 files in the cut folder's Merged/, with a search field.
 */
public class fragment_merge_songs extends Fragment {
    public static adapter_trimmedsongs songsAdapter;
    private static int selectedPosition;
    /**
     * This is static, so getProgressView returns the view of the most recent instance.
     */
    private static View loading;
    public View rootView;
    public File songsDirectory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fusion_list, container, false);
        loading = rootView.findViewById(R.id.loading);
        ((EditText) rootView.findViewById(R.id.search)).addTextChangedListener(new MergeSongsTextWatcher(this));
        // This is the same subfolder that fusionmaker creates before merging.
        songsDirectory = new File(Environment.getExternalStorageDirectory(), common_class.CUT_FOLDER + "/Merged");
        new LoadSongsTask2(this, (byte) 0).execute();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (common_class.refreshmergesongs) {
            common_class.refreshmergesongs = false;
            // The flag is cleared before the reload starts, so one change causes one reload.
            new LoadSongsTask2(this, (byte) 0).execute();
        }
    }

    public void filter(CharSequence text) {
        if (songsAdapter != null)
            songsAdapter.getFilter().filter(text);
    }

    /**
     * This returns only the file name, for example mix.mp3 from Merged/mix.mp3.
     */
    public static String getSongName(String path) {
        return new File(path).getName();
    }

    public static View getProgressView() {
        return loading;
    }

    public static int getSelectedPosition() {
        return selectedPosition;
    }

    public static void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
