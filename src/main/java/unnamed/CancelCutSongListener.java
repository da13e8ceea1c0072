package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the cut-songs delete question: closes the dialog.
 */
final class CancelCutSongListener implements DialogInterface.OnClickListener {
    CancelCutSongListener(CutSongsPopupMenu popup) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
