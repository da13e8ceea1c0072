package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import music.search.player.mp3musicplayer.cut.music.equalizer.EQActivity;
import music.search.player.mp3musicplayer.cut.music.equalizer.PresetArray;

/**
 *  PresetListTypeToken
 *  Gson type token for the list of user presets.
 */
public final class PresetListTypeToken extends TypeToken<ArrayList<PresetArray>> {

    final EQActivity activity;

    /**
     * Subclassing keeps the ArrayList<PresetArray> type argument at runtime for Gson, which
     * erasure would otherwise lose.
     */
    public PresetListTypeToken(EQActivity eqActivity) {
        activity = eqActivity;
    }
}
