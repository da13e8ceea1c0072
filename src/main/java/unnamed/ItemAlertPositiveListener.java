/*
 * Positive button of the delete question, delegating to the static delete, which
 * TaskAlertPositiveListener also uses. delete removes the file at list[position], drops that path
 * by value from both activity lists, raises refreshcutsongs and redraws from list.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

import music.search.player.mp3musicplayer.cut.music.common_class;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.TrimmedTones;

/** Deletes the tone at position in list and takes it out of both lists. */
public final class ItemAlertPositiveListener implements DialogInterface.OnClickListener {
    final ItemActionClickListener parent;
    private final ArrayList list;
    private final int position;

    public ItemAlertPositiveListener(ItemActionClickListener parent, ArrayList list, int position) {
        this.parent = parent;
        this.list = list;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        delete(parent.tones, list, position);
    }

    static void delete(TrimmedTones tones, ArrayList list, int position) {
        String path = list.get(position).toString();
        new File(path).delete();
        // Removal is by value, so it works whichever list is passed; if list is one of these two,
        // its later positions shift down by one.
        tones.tonesList.remove(path);
        tones.filteredList.remove(path);
        common_class.refreshcutsongs = true;
        tones.displaylist(list);
    }
}
