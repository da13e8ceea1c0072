/*
 * Filters the tone list as the search text changes. On each change, filteredList is cleared and
 * rebuilt from the tonesList paths whose base name matches the query, and that list is displayed.
 * An empty query displays the whole tonesList.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.TrimmedTones;

import org.apache.commons.io.FilenameUtils;

public final class SearchTextWatcher implements TextWatcher {
final TrimmedTones tones;

public SearchTextWatcher(TrimmedTones tones) {
this.tones = tones;
}

@Override
public final void afterTextChanged(Editable s) {
}

@Override
public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
}

@Override
public final void onTextChanged(CharSequence s, int start, int before, int count) {
try {
this.tones.filteredList.clear();
if (this.tones.searchText.getText().length() != 0) {
for (int i = 0; i < this.tones.tonesList.size(); i++) {
    // The base name drops the folder and extension, so /music/Song.mp3 is tested as "Song". For
    // example, the query "so" matches through the upper-case test, since SONG contains SO.
    if (FilenameUtils.getBaseName(this.tones.tonesList.get(i).toString()).toLowerCase().contains(this.tones.searchText.getText().toString()) || FilenameUtils.getBaseName(this.tones.tonesList.get(i).toString()).toUpperCase().contains(this.tones.searchText.getText().toString().toUpperCase()) || FilenameUtils.getBaseName(this.tones.tonesList.get(i).toString()).equalsIgnoreCase(this.tones.searchText.getText().toString())) {
        this.tones.filteredList.add(this.tones.tonesList.get(i));
    }
}
this.tones.displaylist(this.tones.filteredList);
return;
}
this.tones.displaylist(this.tones.tonesList);
} catch (Exception e) {
// Any exception is printed, and no further display call is made for that change.
e.printStackTrace();
}
}
}
