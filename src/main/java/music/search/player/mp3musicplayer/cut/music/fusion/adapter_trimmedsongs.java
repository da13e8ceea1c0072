/*
 * Lists file paths but shows only each file's name. originalItems keeps the list passed in, while
 * items is what is shown and counted. Filtering goes through TrimmedSongsFilter, which receives
 * this adapter and can reach both lists through the static accessors.
 */
package music.search.player.mp3musicplayer.cut.music.fusion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import unnamed.TrimmedSongsFilter;

/**
 * Rows of file paths, each showing the file name.
 */
public class adapter_trimmedsongs extends BaseAdapter implements Filterable {
    private final Context context;
    private final ArrayList<String> originalItems;
    /**
     * This starts as the same list object as originalItems. setItems swaps in another list and
     * leaves originalItems untouched.
     */
    private ArrayList<String> items;

    public adapter_trimmedsongs(Context context, ArrayList<String> items) {
        this.context = context;
        this.originalItems = items;
        this.items = items;
    }

    public ArrayList<String> getAlbums() {
        return items;
    }

    public static ArrayList<String> getOriginalItems(adapter_trimmedsongs adapter) {
        return adapter.originalItems;
    }

    public static void setItems(adapter_trimmedsongs adapter, ArrayList<String> items) {
        adapter.items = items;
    }

    public Filter getFilter() {
        // Each call makes a new filter object.
        return new TrimmedSongsFilter(this, (byte) 0);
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
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view).setText(new File(items.get(position)).getName());
        return view;
    }
}
