package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the merged-songs delete question: closes the dialog.
 */
final class DeleteCancelListener implements DialogInterface.OnClickListener {
    DeleteCancelListener(SongActionPopup popup) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
