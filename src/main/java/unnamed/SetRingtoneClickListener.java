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
     * Types 4, 2 and 1 are RingtoneManager's alarm, notification and ringtone defaults. Each
     * checked box gets the same uri.
     */
    public final void onClick(View v) {
        if (options.alarmCheck.isChecked()) {
            RingtoneManager.setActualDefaultRingtoneUri(options, 4, uri);
        }
        if (options.notificationCheck.isChecked()) {
            RingtoneManager.setActualDefaultRingtoneUri(options, 2,uri);
        }
        if (options.ringtoneCheck.isChecked()) {
            RingtoneManager.setActualDefaultRingtoneUri(options, 1, uri);
        }
        
        // "Done" is shown even when no box is checked.
        Toast.makeText(options.getApplicationContext(), "Done", Toast.LENGTH_SHORT).show();
    }
}
