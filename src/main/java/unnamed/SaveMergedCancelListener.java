package unnamed;

import android.content.DialogInterface;

import java.io.File;

import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;

/**
 * Cancel of the merged file's name dialog: closes it and deletes the temp merged file.
 */
final class SaveMergedCancelListener implements DialogInterface.OnClickListener {
    SaveMergedCancelListener(MergeSongsTask task) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        new File(fusionmaker.str_temp_mergedURL).delete();
    }
}
