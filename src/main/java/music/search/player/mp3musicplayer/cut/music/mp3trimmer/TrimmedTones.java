/*
 * Activity that lists the files of the cut folder on external storage by file name, in an
 * expandable list whose row actions work on full paths. tonesList and filteredList are public path
 * lists shared with the search watcher, the loading task and the item listeners. displaylist
 * rebuilds the adapter from whichever list it is given. onCreate wires search, close and an ad
 * banner, then starts a LoadTonesTask for this activity.
 */
package music.search.player.mp3musicplayer.cut.music.mp3trimmer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mycustomexpandable.list.ActionSlideExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import music.search.player.mp3musicplayer.cut.music.R;
import music.search.player.mp3musicplayer.cut.music.common_class;
import unnamed.AdLoadedListener4;
import unnamed.FinishClickListener2;
import unnamed.ItemActionClickListener;
import unnamed.LoadTonesTask;
import unnamed.SearchTextWatcher;

/** Lists the saved tones of the cutter folder, with rename, delete and options on each row. */
public class TrimmedTones extends Activity {
    /**
     * Both lists hold full path strings; delete and rename keep them in step by value.
     */
    public ArrayList tonesList = new ArrayList();
    public ArrayList filteredList = new ArrayList();
    public EditText searchText;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trimmed_tones);
        searchText = (EditText) findViewById(R.id.tonesSearch);
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.tonesClose).setOnClickListener(new FinishClickListener2(this));
        adView = (AdView) findViewById(R.id.tonesAd);
        adView.setAdListener(new AdLoadedListener4(this));
        adView.loadAd(new AdRequest.Builder().build());
        new LoadTonesTask(this).execute();
    }

    public static AdView getAdView(TrimmedTones tones) {
        return tones.adView;
    }

    /** Paths of the entries directly in the cutter folder, sorted; null if it can't be read. */
    public static String[] getFilePaths(TrimmedTones tones) {
        File[] files = new File(Environment.getExternalStorageDirectory(), common_class.CUT_FOLDER).listFiles();
        // listFiles returns null when the folder is missing or cannot be read as a directory.
        if (files == null) return null;
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) paths[i] = files[i].getPath();
        // Sorting by full path string is case-sensitive, so B.mp3 comes before a.mp3.
        Arrays.sort(paths);
        return paths;
    }

    public static ArrayList toDisplayList(ArrayList list) {
        ArrayList names = new ArrayList();
        // Keeps only the last path component, so a path ending in /Song.mp3 shows as Song.mp3.
        for (Object path : list) names.add(new File(path.toString()).getName());
        return names;
    }

    public void displaylist(ArrayList list) {
        ActionSlideExpandableListView view = (ActionSlideExpandableListView) findViewById(R.id.tonesList);
        // A new adapter on every call; the action listener gets the same list, so row positions
        // index into it.
        view.setAdapter(new ArrayAdapter(this, R.layout.tone_row, R.id.toneName, toDisplayList(list)));
        view.setItemActionListener(new ItemActionClickListener(this, list), R.id.toneRename, R.id.toneDelete, R.id.PlayAllTV);
    }
}
