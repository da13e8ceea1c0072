/*
 * Cancel button of the rename dialog reached through an ItemActionListener: dismisses the stored
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes the rename dialog. */
public final class TaskDialogButtonListener implements View.OnClickListener {
    private final Dialog dialog;

    public TaskDialogButtonListener(ItemActionListener parent, Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
