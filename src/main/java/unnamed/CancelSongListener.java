package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the all-songs delete question: closes the dialog.
 */
final class CancelSongListener implements DialogInterface.OnClickListener {
    CancelSongListener(AllSongsPopupMenu popup) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
