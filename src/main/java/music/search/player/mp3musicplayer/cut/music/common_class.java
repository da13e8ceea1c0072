package music.search.player.mp3musicplayer.cut.music;

import java.util.Locale;

/**
 * Flags and names shared by the cutter, the merge screen and the saved tones screen.
 */
public class common_class {
    /** Folder under external storage that the editor saves to and the tone lists show; Merged/ is inside it. */
    public static final String CUT_FOLDER = "mp3cutter";

    /** Set when the cut files changed, so the cut songs list scans again. */
    public static boolean refreshcutsongs;
    /** Set when the merged files changed, so the merged songs list scans again. */
    public static boolean refreshmergesongs;

    public static boolean isMp3(String path) {
        return path.toLowerCase(Locale.getDefault()).endsWith(".mp3");
    }
}
