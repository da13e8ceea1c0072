/*
 * Receives RoundKnobButton taps as state and drags as percentage.
 */
package music.search.player.mp3musicplayer.cut.music.extras.roundbutton;

public interface RoundKnobButtonListener {
    void onStateChange(boolean newstate);

    void onRotate(int percentage);
}
