/*
 * Click handler that closes its FileSaveDialog without filling or sending the dialog's response
 * message, unlike the confirm button's handler.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.FileSaveDialog;

public final class CancelClickListener2 implements View.OnClickListener {
    final FileSaveDialog dialog;
    
    public CancelClickListener2(FileSaveDialog fileSaveDialog) {
        dialog = fileSaveDialog;
    }
    
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
