/*
 * Sets one audio URI as the system default alarm, notification and ringtone sound, for whichever
 * of the three AudioOptions checkboxes are ticked, then shows a short "Done" toast.
 */
package unnamed;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;

public final class SetRingtoneClickListener implements View.OnClickListener {
    final AudioOptions options;
	private final Uri uri;
    
    public SetRingtoneClickListener(AudioOptions audioOptions,Uri ringtoneUri) {
        options = audioOptions;
		this.uri = ringtoneUri;
    }
    
    /**
     * Each checked box sets its default sound to the same uri.
     */
    public final void onClick(View v) {
        if (options.alarmCheck.isChecked()) {
            // setActualDefaultRingtoneUri writes system settings, and on newer Android versions
            // that needs the WRITE_SETTINGS permission.
            RingtoneManager.setActualDefaultRingtoneUri(options, RingtoneManager.TYPE_ALARM, uri);
        }
        if (options.notificationCheck.isChecked()) {
            RingtoneManager.setActualDefaultRingtoneUri(options, RingtoneManager.TYPE_NOTIFICATION,uri);
        }
        if (options.ringtoneCheck.isChecked()) {
            RingtoneManager.setActualDefaultRingtoneUri(options, RingtoneManager.TYPE_RINGTONE, uri);
        }
        
        // The toast is shown even when no box is checked.
        Toast.makeText(options.getApplicationContext(), "Done", Toast.LENGTH_SHORT).show();
    }
}
