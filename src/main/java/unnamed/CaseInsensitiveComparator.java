/*
 * Orders strings without regard to case by lowercasing both in the default locale and comparing
 * the results: "beta" and "Alpha" compare as "beta" and "alpha", so "Alpha" sorts first.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

import music.search.player.mp3musicplayer.cut.music.fusion.adapterfusion_allsongs;

public final class CaseInsensitiveComparator implements Comparator
{
	final adapterfusion_allsongs adapter;

	public CaseInsensitiveComparator(adapterfusion_allsongs adapter)
    {
     this.adapter = adapter;
    }

	public final int compare(Object obj, Object obj1) {
		String s = ((String) obj).toLowerCase(Locale.getDefault());
		String s1 = ((String) obj1).toLowerCase(Locale.getDefault());
		return s.compareTo(s1);
	}
}
