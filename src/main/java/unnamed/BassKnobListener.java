/*
 * Turns knob rotation into the strength of the playback service's BassBoost and saves the knob
 * value in the activity's preferences under the bass knob key.
 */
package unnamed;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;
import music.search.player.mp3musicplayer.cut.music.equalizer.EQActivity;
import music.search.player.mp3musicplayer.cut.music.extras.roundbutton.RoundKnobButtonListener;

/**
 *  Handles interactions with the bass boost knob and stores its value in preferences.
 */
public final class BassKnobListener implements RoundKnobButtonListener {

    final EQActivity activity;

    public BassKnobListener(EQActivity eqActivity) {
        activity = eqActivity;
    }

    public final void onStateChange(boolean flag) {
    }

    public final void onRotate(int i) {
        try {
            // Only every fifth value acts (4, 9, 14, ...), and only while a BassBoost exists; for
            // i = 19 the strength becomes 190.
            if ((i % 5 == 4) && (Service_Playbck.getBassBoost() != null)) {
                // If setStrength throws, the catch below swallows it and the preference is not
                // written.
                Service_Playbck.getBassBoost().setStrength((short) (i * 10));
                EQActivity.getPrefs(activity).edit().putInt(EQActivity.getBassKnobKey(activity), i).commit();
            }
        } catch (Exception exception) {
        }
    }
}
