package music.search.player.mp3musicplayer.cut.music.equalizer;

import java.util.ArrayList;

/**
 * A user preset: its name and one seek bar progress per band.
 */
public class PresetArray {
    public String name;
    public ArrayList<String> levels;

    public PresetArray(String name, ArrayList<String> levels) {
        this.name = name;
        this.levels = levels;
    }
}
