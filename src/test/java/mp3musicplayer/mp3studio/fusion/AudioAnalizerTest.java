/*
 * Builds small MP3 files on disk and checks AudioAnalizer.create against them. It covers frame
 * counting past an ID3 tag and over junk bytes, format values taken from the first frame, an early
 * stop through the listener, and writeFile copying a frame range that parses back to the same
 * count.
 */
package mp3musicplayer.mp3studio.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AudioAnalizerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static byte[] frame(int b1, int b2, int len) {
        byte[] f = new byte[len];
        f[0] = -1;
        f[1] = (byte) b1;
        f[2] = (byte) b2;
        f[3] = (byte) 0xC0;
        return f;
    }

    /** A 300 byte ID3v2 tag (holding a frame-like header), n MPEG 1 frames (32 kbit/s, 32 kHz: 144 bytes, 36 ms), then extra. */
    public static File mp3(File f, int n, byte[]... extra) throws IOException {
        try (FileOutputStream o = new FileOutputStream(f)) {
            // The last two size bytes are ID3v2 syncsafe digits: 2 * 128 + 44 = 300. That covers
            // exactly the frame-like block written next, so a reader that skips the tag never
            // counts it.
            o.write(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 2, 44});
            o.write(frame(0xFB, 0x18, 300));
            for (int i = 0; i < n; i++) {
                o.write(frame(0xFB, 0x18, 144));
            }
            for (byte[] x : extra) {
                o.write(x);
            }
        }
        return f;
    }

    // MPEG 2 64 kbit/s 22050 Hz with padding: 209 bytes; MPEG 2.5 8 kbit/s 8000 Hz: 72 bytes
    private File mixed() throws IOException {
        return mp3(tmp.newFile(), 3, frame(0xF3, 0x82, 209), new byte[] {1, 2, 3}, frame(0xE3, 0x18, 72));
    }

    @Test
    public void countsFramesAfterId3Tag() throws IOException {
        AudioAnalizer a = AudioAnalizer.create(mixed().getPath(), f -> true);
        // Five frames are the three MPEG 1 frames plus the two after them; the 300 byte block
        // inside the tag and the three junk bytes count for nothing.
        assertEquals(5, a.getNumFrames());
        assertEquals(32000, a.getSampleRate());
        assertEquals(1152, a.getSamplesPerFrame());
    }

    @Test
    public void stopsWhenListenerSaysSo() throws IOException {
        assertNull(AudioAnalizer.create(mixed().getPath(), f -> false));
    }

    @Test
    public void writtenRangeReadsBack() throws IOException {
        File out = tmp.newFile();
        AudioAnalizer.create(mixed().getPath(), f -> true).writeFile(out, 2, 3);
        // Frames 2, 3 and 4 are the last MPEG 1 frame, the 209 byte one and the 72 byte one; the
        // three junk bytes between them are not copied.
        assertEquals(144 + 209 + 72, out.length());
        assertEquals(3, AudioAnalizer.create(out.getPath(), f -> true).getNumFrames());
    }
}
