/*
 * Uses the same mapping as BandSeekListener, setting one equalizer band from a seek bar and asking
 * the activity to redraw the graph for that bar whenever progress changes.
 */
package unnamed;

import android.widget.SeekBar;

import music.search.player.mp3musicplayer.cut.music.Service_Playbck;
import music.search.player.mp3musicplayer.cut.music.equalizer.EQActivity;

/**
 *  BandSeekListenerAlt
 *  Applies the seek bar progress to an equalizer band and redraws the graph.
 */
public final class BandSeekListenerAlt implements SeekBar.OnSeekBarChangeListener {

    final EQActivity activity;
    private final short band;
    private final float scale;

    public BandSeekListenerAlt(EQActivity eqActivity, short band, float scale) {
        activity = eqActivity;
        this.band = band;
        this.scale = scale;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean flag) {
        // The centre position 50 gives level 0: with scale 1200, progress 60 gives (10 × 1200) /
        // 100 = 120 and progress 40 gives -120.
        Service_Playbck.getEqualizer().setBandLevel(band, (short) ((i - 50) * scale / 100F));
        activity.drawGraph(seekBar.getId());
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
