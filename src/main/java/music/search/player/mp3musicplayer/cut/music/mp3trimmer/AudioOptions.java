/*
 * Screen that reads a tone's file Uri from the "Uri" extra and gives it, or the whole extras
 * bundle, to click listeners that set the tone, open the file, toggle the options panel and close
 * the screen. The checkboxes, the panel and its shown flag are public so those listener classes
 * can use them.
 */
package music.search.player.mp3musicplayer.cut.music.mp3trimmer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import music.search.player.mp3musicplayer.cut.music.R;
import unnamed.CloseClickListener3;
import unnamed.OpenFileClickListener;
import unnamed.SetRingtoneClickListener;
import unnamed.ToggleVisibilityClickListener;

/** Sets a tone (the "Uri" extra, a file Uri string) as ringtone, notification and/or alarm. */
public class AudioOptions extends Activity {
    public CheckBox alarmCheck, notificationCheck, ringtoneCheck;
    public View optionsPanel;
    public boolean optionsShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_options);
        Bundle extras = getIntent().getExtras();
        alarmCheck = (CheckBox) findViewById(R.id.alarmCheck);
        notificationCheck = (CheckBox) findViewById(R.id.notificationCheck);
        ringtoneCheck = (CheckBox) findViewById(R.id.ringtoneCheck);
        optionsPanel = findViewById(R.id.optionsPanel);
        // AudioEditor.afterSaving fills this extra with Uri.fromFile(...).toString(), so the
        // parsed value is a file Uri.
        findViewById(R.id.optionsSet).setOnClickListener(new SetRingtoneClickListener(this, Uri.parse(extras.getString("Uri"))));
        findViewById(R.id.optionsOpen).setOnClickListener(new OpenFileClickListener(this, extras));
        findViewById(R.id.optionsToggle).setOnClickListener(new ToggleVisibilityClickListener(this));
        findViewById(R.id.optionsClose).setOnClickListener(new CloseClickListener3(this));
    }
}
