/*
 * Backs the preset spinner with a list the caller owns and fills; EQActivity clears and refills
 * items directly and then notifies. A recycled row is reused when one is passed in. Each getView
 * call attaches a new delete listener bound to the current position, so a recycled row never keeps
 * the position it showed before.
 */
package music.search.player.mp3musicplayer.cut.music.equalizer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import music.search.player.mp3musicplayer.cut.music.R;
import unnamed.DeletePresetClickListener;

/**
 * Preset names, newest first; each row has a delete button.
 */
public class SpinAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> items;

    public SpinAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.eq_preset_row, parent, false);
        ((TextView) view.findViewById(R.id.presetName)).setText(items.get(position));
        view.findViewById(R.id.presetDelete).setOnClickListener(new DeletePresetClickListener(this, position));
        return view;
    }
}
