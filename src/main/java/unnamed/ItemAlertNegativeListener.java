/*
 * Negative button of the delete question: dismisses the dialog given at construction; the parent
 * argument is not stored.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/** Closes the delete question. */
public final class ItemAlertNegativeListener implements DialogInterface.OnClickListener {
    private final Dialog dialog;

    public ItemAlertNegativeListener(ItemActionClickListener parent, Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface d, int which) {
        dialog.dismiss();
    }
}
