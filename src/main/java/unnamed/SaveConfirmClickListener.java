/*
 * Fills the dialog's response message with the typed name in obj and save kind 3 in arg1, sends
 * it, and then closes the dialog.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.FileSaveDialog;

public final class SaveConfirmClickListener implements View.OnClickListener {
    final FileSaveDialog dialog;
    
    public SaveConfirmClickListener(FileSaveDialog d) {
        dialog = d;
    }
    
    public final void onClick(View v) {
        FileSaveDialog.getResponseMessage(dialog).obj = FileSaveDialog.getNameEdit(dialog).getText();
        // Both fields are set before sendToTarget, matching the obj-title and arg1-kind layout
        // that EditorHandler reads.
        FileSaveDialog.getResponseMessage(dialog).arg1 = 3;
        FileSaveDialog.getResponseMessage(dialog).sendToTarget();
        dialog.dismiss();
    }
}
