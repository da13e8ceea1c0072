/*
 * Builds the merge screen. It first creates the Merged subfolder of the cut folder, then wires two
 * song slots, the clear, swap, merge and close buttons, and three tab buttons that each show one
 * list and hide the others. The slot labels and paths are static fields shared with the listener
 * and task classes, and each onCreate resets the paths to empty. The running merge task, progress
 * view and ad view are private and reached through the static accessors, which take this activity.
 */
package music.search.player.mp3musicplayer.cut.music.fusion;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.R;
import music.search.player.mp3musicplayer.cut.music.common_class;
import unnamed.AdLoadedListener2;
import unnamed.ClearSong1Listener;
import unnamed.ClearSong2Listener;
import unnamed.CloseClickListener2;
import unnamed.MergeClickListener;
import unnamed.MergeSongsTask;
import unnamed.SwapSongsListener;

/**
 * The merge screen: two song slots filled from the three lists below (one shown at a time,
 * picked by the tab buttons), merged by MergeSongsTask into the cut folder's Merged/.
 */
public class fusionmaker extends Activity {
    public static TextView txt_song1, txt_song2;
    /**
     * The slot paths are static, so values set elsewhere last until the next onCreate resets them.
     */
    public static String songpath1 = "", songpath2 = "", str_temp_name, str_temp_mergedURL;
    private static final int[] TABS = {R.id.tabAll, R.id.tabCut, R.id.tabMerged};
    private static final int[] LISTS = {R.id.allSongs, R.id.cutSongs, R.id.mergedSongs};
    private MergeSongsTask mergeTask;
    private View progress;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder is created before any merge can start. The result is not checked, and an
        // existing folder is left as it is.
        new File(Environment.getExternalStorageDirectory(), common_class.CUT_FOLDER + "/Merged").mkdirs();
        setContentView(R.layout.fusion_activity);
        txt_song1 = (TextView) findViewById(R.id.song1);
        txt_song2 = (TextView) findViewById(R.id.song2);
        // The slots start empty, as their labels do.
        songpath1 = songpath2 = "";
        progress = findViewById(R.id.progress);
        findViewById(R.id.clear1).setOnClickListener(new ClearSong1Listener(this));
        findViewById(R.id.clear2).setOnClickListener(new ClearSong2Listener(this));
        findViewById(R.id.swap).setOnClickListener(new SwapSongsListener(this));
        findViewById(R.id.merge).setOnClickListener(new MergeClickListener(this));
        findViewById(R.id.close).setOnClickListener(new CloseClickListener2(this));
        // The TABS and LISTS entries pair up by index, so tab i shows list i.
        for (int i = 0; i < 3; i++) {
            // A final copy is needed because the lambda cannot capture the changing loop variable.
            final int shown = i;
            findViewById(TABS[i]).setOnClickListener(v -> showList(shown));
        }
        // The all-songs list is shown first.
        showList(0);
        adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new AdLoadedListener2(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void showList(int shown) {
        for (int i = 0; i < 3; i++)
            findViewById(LISTS[i]).setVisibility(i == shown ? View.VISIBLE : View.GONE);
    }

    public static MergeSongsTask getMergeTask(fusionmaker activity) {
        return activity.mergeTask;
    }

    public static void setMergeTask(fusionmaker activity, MergeSongsTask task) {
        activity.mergeTask = task;
    }

    public static View getProgressView(fusionmaker activity) {
        return activity.progress;
    }

    public static AdView getAdView(fusionmaker activity) {
        return activity.adView;
    }
}
