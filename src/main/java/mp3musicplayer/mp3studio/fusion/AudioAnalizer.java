package mp3musicplayer.mp3studio.fusion;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads the frames of an MPEG 1, 2 or 2.5 Layer III file: each frame's offset, length and
 * global gain (of its first granule and channel).
 */
public class AudioAnalizer {
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    // Layer III bitrates in kbit/s by index 1..14: MPEG 1, then MPEG 2 and 2.5
    private static final int[] BITRATES1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] RATES = {44100, 48000, 32000};

    private byte[] data;
    private int[] offsets, lengths, gains;
    private int numFrames, sampleRate, samplesPerFrame;

    /** Returns null when the listener asks to stop. */
    public static AudioAnalizer create(String path, ProgressListener listener) throws IOException {
        File f = new File(path);
        AudioAnalizer a = new AudioAnalizer();
        byte[] b = a.data = new byte[(int) f.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            in.readFully(b);
        }
        int n = b.length, pos = 0, cap = 64;
        a.offsets = new int[cap];
        a.lengths = new int[cap];
        a.gains = new int[cap];
        // ID3v2: 10 byte header (+10 with a footer), size in four 7-bit bytes
        if (n >= 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            pos = 10 + ((b[6] & 127) << 21 | (b[7] & 127) << 14 | (b[8] & 127) << 7 | b[9] & 127) + ((b[5] & 16) != 0 ? 10 : 0);
        }
        while (pos + 4 <= n) {
            if (!listener.reportProgress((double) pos / n)) {
                return null;
            }
            int h1 = b[pos + 1] & 255, h2 = b[pos + 2] & 255;
            int version = h1 >> 3 & 3, br = h2 >> 4, sr = h2 >> 2 & 3; // version 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
            if ((b[pos] & 255) != 255 || (h1 & 0xE0) != 0xE0 || version == 1 || (h1 >> 1 & 3) != 1 || br == 0 || br == 15 || sr == 3) {
                pos++; // not a Layer III frame header: look for the next sync
                continue;
            }
            boolean mpeg1 = version == 3, mono = (b[pos + 3] & 255) >> 6 == 3;
            int rate = RATES[sr] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int len = (mpeg1 ? 144000 * BITRATES1[br] : 72000 * BITRATES2[br]) / rate + (h2 >> 1 & 1);
            if (pos + len > n) {
                break;
            }
            if (a.numFrames == cap) {
                cap *= 2;
                a.offsets = java.util.Arrays.copyOf(a.offsets, cap);
                a.lengths = java.util.Arrays.copyOf(a.lengths, cap);
                a.gains = java.util.Arrays.copyOf(a.gains, cap);
            }
            // global_gain follows the side info's leading fields; a CRC adds 2 bytes
            int bit = (pos + ((h1 & 1) == 0 ? 6 : 4)) * 8 + (mpeg1 ? (mono ? 39 : 41) : (mono ? 30 : 31));
            a.gains[a.numFrames] = ((b[bit >> 3] & 255) << 8 | b[(bit >> 3) + 1] & 255) >> (8 - (bit & 7)) & 255;
            a.offsets[a.numFrames] = pos;
            a.lengths[a.numFrames++] = len;
            if (a.sampleRate == 0) {
                a.sampleRate = rate;
                a.samplesPerFrame = mpeg1 ? 1152 : 576;
            }
            pos += len;
        }
        if (a.numFrames == 0) {
            throw new IOException("No MP3 frames in " + path);
        }
        a.gains = java.util.Arrays.copyOf(a.gains, a.numFrames);
        return a;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return gains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public void writeFile(File out, int startFrame, int numFrames) throws IOException {
        try (FileOutputStream os = new FileOutputStream(out)) {
            for (int i = startFrame; i < startFrame + numFrames; i++) {
                os.write(data, offsets[i], lengths[i]);
            }
        }
    }
}
