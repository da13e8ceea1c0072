/*
 * Cancel button of the rename dialog: dismisses the dialog given at construction; the parent
 * argument is not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes the rename dialog. */
public final class ItemDialogButtonListener implements View.OnClickListener {
    private final Dialog dialog;

    public ItemDialogButtonListener(ItemActionClickListener parent, Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
