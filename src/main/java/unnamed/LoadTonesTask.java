/*
 * Builds the tone list off the UI thread, then shows it. doInBackground replaces tonesList with
 * the non-empty paths from TrimmedTones.getFilePaths that end in .mp3 or .MP3, and logs each one.
 * onPostExecute, back on the UI thread, turns the paths into display names and binds them to the
 * list, along with the row action handlers.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.mycustomexpandable.list.ActionSlideExpandableListView;

import java.io.File;
import java.util.ArrayList;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.TrimmedTones;
import music.search.player.mp3musicplayer.cut.music.R;

public final class LoadTonesTask extends AsyncTask<Object, Object, Object> {
final TrimmedTones tones;

public LoadTonesTask(TrimmedTones tones) {
this.tones = tones;
}

@Override
protected final Object doInBackground(Object... params) {
// A new list is assigned before the null check, so a null path array leaves tonesList empty.
tones.tonesList = new ArrayList();
String[] s = TrimmedTones.getFilePaths(tones);
if (s != null) {
        for (int i = 0; i < s.length; i++) {
            File file = new File(s[i]);
            // Files that are empty or absent report length 0 and are skipped; a mixed-case name
            // such as a.Mp3 fails both suffix checks.
            if (file.length() > 0 && (s[i].endsWith(".mp3") || s[i].endsWith(".MP3"))) {
            tones.tonesList.add(s[i]);
            }
        }
        for (int i = 0; i < tones.tonesList.size(); i++) {
            Log.e("FileUrl", tones.tonesList.get(i).toString());
        }
    }
    return null;
}

@Override
protected final void onPostExecute(Object result) {
super.onPostExecute(result);
ActionSlideExpandableListView listView = (ActionSlideExpandableListView) this.tones.findViewById(R.id.tonesList);
ArrayList names = TrimmedTones.toDisplayList(this.tones.tonesList);
listView.setAdapter(new ArrayAdapter(this.tones, R.layout.tone_row, R.id.toneName, names));

// Clicks on these three row button ids are routed to ItemActionListener.
listView.setItemActionListener(new ItemActionListener(this),R.id.toneRename, R.id.toneDelete, R.id.PlayAllTV);
}
}
