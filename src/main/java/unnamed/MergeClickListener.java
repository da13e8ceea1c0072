/*
 * Starts merging the two chosen songs when clicked, but only if no earlier merge task exists or
 * that task has finished; otherwise the click does nothing. If either slot path is empty, it shows
 * a toast instead of starting a merge.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;
import music.search.player.mp3musicplayer.cut.music.R;

public final class MergeClickListener implements View.OnClickListener {
    final fusionmaker activity;

    public MergeClickListener(fusionmaker activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if ((fusionmaker.getMergeTask(this.activity) == null) || (fusionmaker.getMergeTask(this.activity).getStatus() == AsyncTask.Status.FINISHED))
            if ((fusionmaker.songpath1.length() <= 0) || (fusionmaker.songpath2.length() <= 0))
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.merge_needs_two), Toast.LENGTH_LONG).show();
            else {
                // An AsyncTask can execute only once, so a fresh MergeSongsTask is created and
                // stored on the activity for each merge.
                fusionmaker.setMergeTask(this.activity, new MergeSongsTask(this.activity, (byte) 0));
                fusionmaker.getMergeTask(this.activity).execute();
            }
    }
}
