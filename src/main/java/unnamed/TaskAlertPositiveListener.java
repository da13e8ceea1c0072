/*
 * Delete confirmation reached through an ItemActionListener; it runs the shared delete on the
 * activity's tonesList, so position counts in tonesList, not in a filtered view.
 */
package unnamed;

import android.content.DialogInterface;

/** Deletes the tone at position in tonesList; see ItemAlertPositiveListener. */
public final class TaskAlertPositiveListener implements DialogInterface.OnClickListener {
    final ItemActionListener parent;
    private final int position;

    public TaskAlertPositiveListener(ItemActionListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ItemAlertPositiveListener.delete(parent.parent.tones, parent.parent.tones.tonesList, position);
    }
}
