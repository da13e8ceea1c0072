/*
 * Inflates week_selector, keeps its WeekPicker in a public field and hands this activity to the
 * save and cancel listeners. The field is assigned before either listener is attached, so it is
 * already set whenever a button is pressed.
 */
package music.search.player.mp3musicplayer.cut.music;

import android.app.Activity;
import android.os.Bundle;

import unnamed.CancelClickListener;
import unnamed.SaveWeeksClickListener;

/** Lets the user pick a number of weeks; SaveWeeksClickListener stores it as "numweeks". */
public class Week_Selector extends Activity {

    public WeekPicker weekPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.week_selector);
        weekPicker = (WeekPicker) findViewById(R.id.weekPicker);
        findViewById(R.id.weeksSave).setOnClickListener(new SaveWeeksClickListener(this));
        findViewById(R.id.weeksCancel).setOnClickListener(new CancelClickListener(this));
    }
}
