/*
 * Rename confirmation reached through an ItemActionListener; it runs the shared rename on the
 * activity's tonesList, so position indexes tonesList, and the list is redrawn from tonesList
 * afterwards.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/** Renames the tone at position in tonesList; see ItemDialogInputListener. */
public final class TaskDialogInputListener implements View.OnClickListener {
    final ItemActionListener parent;
    private final EditText title;
    private final int position;
    private final Dialog dialog;

    public TaskDialogInputListener(ItemActionListener parent, EditText title, int position, Dialog dialog) {
        this.parent = parent;
        this.title = title;
        this.position = position;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        ItemDialogInputListener.rename(parent.parent.tones, title, parent.parent.tones.tonesList, position, dialog);
    }
}
