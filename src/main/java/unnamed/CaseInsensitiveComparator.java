package unnamed;

import java.util.Comparator;
import java.util.Locale;

import music.search.player.mp3musicplayer.cut.music.fusion.adapterfusion_allsongs;

public final class CaseInsensitiveComparator implements Comparator
{
	final adapterfusion_allsongs adapter;

	public CaseInsensitiveComparator(adapterfusion_allsongs allsongsMergemode)
    {
     adapter=allsongsMergemode;
    }

	/**
	 * Both values must be Strings. Lowering both makes "banana" sort before "Cherry", which a
	 * plain compareTo would reverse.
	 */
	public final int compare(Object obj, Object obj1) {
		String s = (String)obj;
		String s1 = (String)obj1;
		java.util.Locale locale = Locale.getDefault();
		s = s.toLowerCase(locale);
		java.util.Locale locale1 = Locale.getDefault();
		s1 = s1.toLowerCase(locale1);
		return s.compareTo(s1);
	}
}
