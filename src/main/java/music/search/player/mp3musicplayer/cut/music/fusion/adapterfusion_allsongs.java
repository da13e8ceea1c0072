/*
 * Shows media store songs by title and builds a fast-scroll index once, in the constructor, from
 * the list it is given. letters maps each first letter to the first row that has it, and sections
 * holds those letters sorted by CaseInsensitiveComparator. Filtering goes through AllSongsFilter,
 * which receives this adapter and uses the static accessors to read the full list and set the
 * shown one. getSectionForPosition looks letters up in the shown rows.
 */
package music.search.player.mp3musicplayer.cut.music.fusion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AllSongsFilter;
import unnamed.CaseInsensitiveComparator;

/**
 * Rows of media store songs showing their titles, indexed by the titles' first letters.
 */
public class adapterfusion_allsongs extends BaseAdapter implements Filterable, SectionIndexer {
    private final Context context;
    private final List<AudioFile> originalItems;
    private List<AudioFile> items;
    private final HashMap<String, Integer> letters = new HashMap<String, Integer>();
    private final String[] sections;

    @SuppressWarnings("unchecked")
    public adapterfusion_allsongs(Context context, List<AudioFile> items) {
        this.context = context;
        this.originalItems = items;
        this.items = items;
        // The first row of each letter is where its section starts.
        for (int i = items.size() - 1; i >= 0; i--)
            letters.put(letter(items.get(i)), i);
        sections = letters.keySet().toArray(new String[0]);
        // The keys come from a HashMap in no fixed order, so they are sorted here.
        Arrays.sort(sections, new CaseInsensitiveComparator(this));
    }

    private static String letter(AudioFile file) {
        // An empty title files under a space. Otherwise the first character is uppercased in the
        // default locale, so "apple" and "Apple" share the section A.
        return file.getTitle().length() == 0 ? " " : file.getTitle().substring(0, 1).toUpperCase(Locale.getDefault());
    }

    public List<AudioFile> getAlbums() {
        return items;
    }

    public static List<AudioFile> getOriginalItems(adapterfusion_allsongs adapter) {
        return adapter.originalItems;
    }

    public static void setItems(adapterfusion_allsongs adapter, ArrayList<AudioFile> items) {
        adapter.items = items;
    }

    public Filter getFilter() {
        return new AllSongsFilter(this, (byte) 0);
    }

    public Object[] getSections() {
        return sections;
    }

    public int getPositionForSection(int section) {
        // This returns the first row stored for that letter.
        return letters.get(sections[section]);
    }

    public int getSectionForPosition(int position) {
        // This gives the index of the row's letter in the sorted sections, or -1 if the letter is
        // not among them.
        return Arrays.asList(sections).indexOf(letter(items.get(position)));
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
        ((TextView) view).setText(items.get(position).getTitle());
        return view;
    }
}
