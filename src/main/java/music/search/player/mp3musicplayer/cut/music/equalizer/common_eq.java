package music.search.player.mp3musicplayer.cut.music.equalizer;

import java.util.ArrayList;

/**
 * The user presets, oldest first, as stored under "PresetArray".
 */
public class common_eq {
    public static ArrayList<PresetArray> Al_user_preset = new ArrayList<PresetArray>();
}
