package music.search.player.mp3musicplayer.cut.music.mp3trimmer;

/** Time of the last playback completion callback. */
public class ErrorTest {
    public static long lastCallbackTime;
}
