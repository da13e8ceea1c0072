/*
 * Confirm button of the rename dialog, delegating to the static rename, which
 * TaskDialogInputListener also uses. rename moves the file within its folder to the typed name
 * plus .mp3, swaps the path in both activity lists, raises refreshcutsongs and redraws from list.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import music.search.player.mp3musicplayer.cut.music.common_class;
import music.search.player.mp3musicplayer.cut.music.mp3trimmer.TrimmedTones;
import music.search.player.mp3musicplayer.cut.music.R;

/** Renames the tone at position in list to the typed name, in the same folder, keeping .mp3. */
public final class ItemDialogInputListener implements View.OnClickListener {
    final ItemActionClickListener parent;
    private final EditText title;
    private final ArrayList list;
    private final int position;
    private final Dialog dialog;

    public ItemDialogInputListener(ItemActionClickListener parent, EditText title, ArrayList list, int position, Dialog dialog) {
        this.parent = parent;
        this.title = title;
        this.list = list;
        this.position = position;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        rename(parent.tones, title, list, position, dialog);
    }

    static void rename(TrimmedTones tones, EditText title, ArrayList list, int position, Dialog dialog) {
        String name = title.getText().toString();
        // An empty name shows a toast and returns with the dialog still open.
        if (name.length() == 0) {
            Toast.makeText(tones, tones.getString(R.string.name_needed), Toast.LENGTH_SHORT).show();
            return;
        }
        String old = list.get(position).toString();
        // .mp3 is always appended: old /x/a.mp3 with name b gives /x/b.mp3, while typing b.mp3
        // gives b.mp3.mp3.
        File to = new File(new File(old).getParent(), name + ".mp3");
        // If renameTo fails, the lists stay untouched, but the dialog still closes.
        if (new File(old).renameTo(to)) {
            // Both lists hold the path, whichever one is shown.
            int i = tones.filteredList.indexOf(old);
            if (i >= 0) tones.filteredList.set(i, to.getPath());
            tones.tonesList.set(tones.tonesList.indexOf(old), to.getPath());
            common_class.refreshcutsongs = true;
            tones.displaylist(list);
        }
        dialog.dismiss();
    }
}
