/*
 * Negative button of the delete question reached through an ItemActionListener: dismisses the
 * dialog given at construction.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/** Closes the delete question. */
public final class TaskAlertNegativeListener implements DialogInterface.OnClickListener {
    private final Dialog dialog;

    public TaskAlertNegativeListener(ItemActionListener parent, Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface d, int which) {
        dialog.dismiss();
    }
}
