/*
 * Deletes one preset from a spinner adapter's list and from the shared user preset list, then
 * saves the remaining user presets as JSON.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;

import music.search.player.mp3musicplayer.cut.music.equalizer.SpinAdapter;
import music.search.player.mp3musicplayer.cut.music.equalizer.common_eq;

/**
 *  DeletePresetClickListener
 *  Removes a user preset and stores the remaining presets.
 */
public final class DeletePresetClickListener implements View.OnClickListener {

    final SpinAdapter adapter;
    private final int position;

    public DeletePresetClickListener(SpinAdapter spinadapter, int position) {
        adapter = spinadapter;
        this.position = position;
    }

    public final void onClick(View view) {
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        // Computed after the adapter removal, so the size is already one smaller: with 5 items and
        // position 1, the adapter drops index 1 and the user preset list drops index 4 - 1 = 3.
        common_eq.Al_user_preset.remove(adapter.items.size() - position);
        // The whole remaining list is serialised with Gson and written under PresetArray in the
        // abynew preferences, replacing the stored value.
        SharedPreferences.Editor editor = adapter.context.getSharedPreferences("abynew", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String s = gson.toJson(common_eq.Al_user_preset);
        editor.putString("PresetArray", s);
        editor.commit();
    }
}
