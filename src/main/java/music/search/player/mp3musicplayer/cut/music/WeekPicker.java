package music.search.player.mp3musicplayer.cut.music;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** Picks 1 to 12 weeks; the selected position is zero based. */
public class WeekPicker extends NumberPicker {

    public WeekPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1);
        setMaxValue(12);
    }

    public int getCurrentSelectedPos() {
        return getValue() - 1;
    }
}
