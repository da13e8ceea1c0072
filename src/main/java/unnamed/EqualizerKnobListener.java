/*
 * Drives band 0 of the playback equalizer from a rotary knob, turning the inverted knob value into
 * a percentage of the band level range, and stores that inverted value in preferences.
 */
package unnamed;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;
import music.search.player.mp3musicplayer.cut.music.equalizer.EQActivity;
import music.search.player.mp3musicplayer.cut.music.extras.roundbutton.RoundKnobButtonListener;

/**
 *  Sets the level of the first equalizer band from the knob rotation
 *  and stores the knob value in preferences.
 */
public final class EqualizerKnobListener implements RoundKnobButtonListener {

    final EQActivity activity;

    public EqualizerKnobListener(EQActivity eqActivity) {
        activity = eqActivity;
    }

    public final void onStateChange(boolean flag) {
    }

    public final void onRotate(int i) {
        try {
            if (Service_Playbck.getEqualizer() != null) {
                // Only multiples of 5 act; any other value returns without changing anything.
                if (i % 5 != 0)
                    return;
                int j = 100 - i;
                short s = Service_Playbck.getEqualizer().getBandLevelRange()[0];
                // Linear interpolation across the range: with range [-1500, 1500] and i = 20, j =
                // 80 and k = -1500 + 3000 × 80 / 100 = 900.
                int k = s + (((Service_Playbck.getEqualizer().getBandLevelRange()[1] - s) * j) / 100);
                Service_Playbck.getEqualizer().setBandLevel((short) 0, (short) k);
                // The inverted value j, not the raw knob value, is what gets stored; any exception
                // in these steps is swallowed by the catch below.
                EQActivity.getPrefs(activity).edit().putInt(EQActivity.getEqualizerKnobKey(activity), j).commit();
            }
        } catch (Exception exception) {
        }
    }
}
