package music.search.player.mp3musicplayer.cut.music.visrlizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the last captured waveform as a line and the last FFT as bars.
 */
public class VisualizerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] bytes, fftBytes;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2);
    }

    public void updateVisualizer(byte[] b) {
        bytes = b;
        invalidate();
    }

    public void updateVisualizerFFT(byte[] b) {
        fftBytes = b;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (fftBytes != null) {
            paint.setColor(Color.rgb(0, 150, 200));
            int n = fftBytes.length / 2;
            // Magnitude of each complex pair (real, imaginary) as a bar from the bottom.
            for (int i = 1; i < n; i++) {
                float m = (float) Math.hypot(fftBytes[2 * i], fftBytes[2 * i + 1]);
                float x = w * i / (float) n;
                canvas.drawLine(x, h, x, h - Math.min(h, m * h / 128f), paint);
            }
        }
        if (bytes != null) {
            paint.setColor(Color.WHITE);
            // Waveform bytes are unsigned 8-bit samples centred on 128.
            for (int i = 0; i < bytes.length - 1; i++)
                canvas.drawLine(w * i / (float) (bytes.length - 1), h * ((byte) (bytes[i] + 128) + 128) / 256f,
                        w * (i + 1) / (float) (bytes.length - 1), h * ((byte) (bytes[i + 1] + 128) + 128) / 256f, paint);
        }
    }
}
