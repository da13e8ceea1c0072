/*
 * Runs the equalizer screen against the playback service's Equalizer. onCreate decodes the user
 * presets from the "abynew" preferences into the static common_eq list, fills the preset spinner,
 * restores both knobs from saved ints, loads an ad and binds to the playback service. Once the
 * service connects, onServiceConnected builds one vertical bar per band from the current levels,
 * draws the curve and starts a visualizer on the service's audio session. The static accessors
 * hand private state to the listener classes, each of which is given this activity. Preset rows
 * are refreshed on every window focus gain, and onDestroy releases the visualizer and unbinds.
 */
package music.search.player.mp3musicplayer.cut.music.equalizer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;

import music.search.player.mp3musicplayer.cut.music.MusicUtils;
import music.search.player.mp3musicplayer.cut.music.R;
import music.search.player.mp3musicplayer.cut.music.Service_Playbck;
import music.search.player.mp3musicplayer.cut.music.extras.VerticalSeekBar;
import music.search.player.mp3musicplayer.cut.music.extras.roundbutton.RoundKnobButton;
import music.search.player.mp3musicplayer.cut.music.visrlizer.VisualizerView;
import unnamed.AdLoadedListener;
import unnamed.AddPresetClickListener;
import unnamed.BandSeekListener;
import unnamed.BassKnobListener;
import unnamed.CloseClickListener;
import unnamed.EqualizerKnobListener;
import unnamed.PresetListTypeToken;
import unnamed.VisualizerDataListener;

/**
 * Equalizer screen: one slider per band, bass and equalizer knobs, user presets, a visualizer.
 */
public class EQActivity extends Activity implements ServiceConnection, AdapterView.OnItemSelectedListener {
    private AdView adView;
    private String presetName;
    /**
     * One bar per band, where the list index is the band number. The list stays empty until the
     * service connects, so before then drawGraph draws an empty path and onItemSelected sets
     * nothing.
     */
    private final ArrayList<VerticalSeekBar> seekBars = new ArrayList<VerticalSeekBar>();
    /** Preset names in the order of common_eq.Al_user_preset. */
    private final ArrayList<String> presetNames = new ArrayList<String>();
    private SharedPreferences prefs;
    /**
     * Preference keys for the two knobs. The equalizer knob defaults to 50 and the bass knob to 0.
     */
    private final String bassKnobKey = "bass_knob", equalizerKnobKey = "equalizer_knob";
    private SpinAdapter adapter;
    /**
     * Connection returned by bindToService. It is kept so that onDestroy unbinds the same binding,
     * and is skipped there if the bind returned null.
     */
    private ServiceConnection token;
    Visualizer visualizer;

    /**
     * These static accessors are how the listener classes, which receive this activity, read and
     * change its private fields.
     */
    public static AdView getAdView(EQActivity a) {
        return a.adView;
    }

    public static void setPresetName(EQActivity a, String name) {
        a.presetName = name;
    }

    public static String getPresetName(EQActivity a) {
        return a.presetName;
    }

    public static ArrayList<VerticalSeekBar> getSeekBars(EQActivity a) {
        return a.seekBars;
    }

    public static ArrayList<String> getPresetNames(EQActivity a) {
        return a.presetNames;
    }

    public static SharedPreferences getPrefs(EQActivity a) {
        return a.prefs;
    }

    public static String getBassKnobKey(EQActivity a) {
        return a.bassKnobKey;
    }

    public static String getEqualizerKnobKey(EQActivity a) {
        return a.equalizerKnobKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eq_activity);
        prefs = getSharedPreferences("abynew", MODE_PRIVATE);
        // With no stored JSON the preset list starts empty. Otherwise Gson decodes it as a list of
        // PresetArray using the type token's type. Either way the static list is replaced each
        // time the screen is created.
        String json = prefs.getString("PresetArray", null);
        common_eq.Al_user_preset = json == null ? new ArrayList<PresetArray>()
                : new Gson().<ArrayList<PresetArray>>fromJson(json, new PresetListTypeToken(this).getType());
        // The adapter starts with its own empty list. showPresets clears and refills it directly
        // through the public items field.
        adapter = new SpinAdapter(this, new ArrayList<String>());
        showPresets();
        Spinner spinner = (Spinner) findViewById(R.id.presetSpinner);
        spinner.setAdapter(adapter);
        // Selects without notifying, so opening the screen applies no preset.
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(this);
        findViewById(R.id.addPreset).setOnClickListener(new AddPresetClickListener(this));
        findViewById(R.id.eqClose).setOnClickListener(new CloseClickListener(this));
        RoundKnobButton knob = (RoundKnobButton) findViewById(R.id.bassKnob);
        // The bass knob shows its stored value unchanged. setRotorPercentage does not call the
        // listener, so restoring the value triggers no change.
        knob.setRotorPercentage(prefs.getInt(bassKnobKey, 0));
        knob.setListener(new BassKnobListener(this));
        knob = (RoundKnobButton) findViewById(R.id.eqKnob);
        // The equalizer knob stores 100 minus its rotation.
        knob.setRotorPercentage(100 - prefs.getInt(equalizerKnobKey, 50));
        knob.setListener(new EqualizerKnobListener(this));
        adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new AdLoadedListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        // Binding is asynchronous; the bands, graph and visualizer only appear once
        // onServiceConnected runs.
        token = MusicUtils.bindToService(this, this);
    }

    /** Fills the list newest first; also after the add dialog closes. */
    private void showPresets() {
        presetNames.clear();
        adapter.items.clear();
        // Stored order is kept in presetNames while the spinner gets it reversed. For example,
        // stored A, B, C gives presetNames A, B, C and rows C, B, A.
        for (PresetArray p : common_eq.Al_user_preset) {
            presetNames.add(p.name);
            adapter.items.add(0, p.name);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This fires on the first focus after creation as well, so the rows are rebuilt then too.
        if (hasFocus)
            showPresets();
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        Equalizer eq = Service_Playbck.getEqualizer();
        // The range holds the minimum and maximum band level in millibels, and its span scales
        // levels to bar progress.
        short[] range = eq.getBandLevelRange();
        LinearLayout bands = (LinearLayout) findViewById(R.id.eqBands);
        // Both the views and the list are cleared, so a repeated connection does not add a second
        // set of bars.
        bands.removeAllViews();
        seekBars.clear();
        for (short b = 0; b < eq.getNumberOfBands(); b++) {
            VerticalSeekBar bar = new VerticalSeekBar(this);
            // Bars run from 0 to 100 with 50 as flat. For example, a range of -1500 to 1500 (span
            // 3000) and a level of 600 give 50 + 600*100/3000 = 70.
            bar.setMax(100);
            // 50 is flat; a zero range gives NaN, cast to 0.
            bar.setProgress(50 + (int) (eq.getBandLevel(b) * 100f / (range[1] - range[0])));
            // Each listener gets its band index and the level span.
            bar.setOnSeekBarChangeListener(new BandSeekListener(this, b, range[1] - range[0]));
            seekBars.add(bar);
            // A width of 0 with weight 1 and height -1 (match parent) gives every band the same
            // share of the row.
            bands.addView(bar, new LinearLayout.LayoutParams(0, -1, 1));
        }
        // The graph is drawn only after all bars exist, since it reads their progress.
        drawGraph(0);
        try {
            // getAudioSessionId is a remote call; if it throws RemoteException, no visualizer is
            // made and the null check in onDestroy covers that.
            visualizer = new Visualizer(MusicUtils.sService.getAudioSessionId());
            visualizer.setDataCaptureListener(new VisualizerDataListener((VisualizerView) findViewById(R.id.visualizer)),
                    Visualizer.getMaxCaptureRate() / 2, true, true);
            visualizer.setEnabled(true);
        } catch (RemoteException e) {
        }
    }

    public void onServiceDisconnected(ComponentName name) {
    }

    /** Redraws the curve through the sliders, which follow the bands' levels. */
    public void drawGraph(int id) {
        // The fixed 400 by 100 bitmap lets progress map straight to pixels.
        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.CYAN);
        Path path = new Path();
        for (int i = 0; i < seekBars.size(); i++) {
            // x is the centre of each band's slot and y is flipped so that higher progress draws
            // higher. For example, with 5 bars, bar 0 sits at x 40, and a progress of 70 puts it
            // at y 30.
            float x = 400f * (i + 0.5f) / seekBars.size(), y = 100 - seekBars.get(i).getProgress();
            if (i == 0)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
        }
        new Canvas(bitmap).drawPath(path, paint);
        ((ImageView) findViewById(R.id.eqGraph)).setImageBitmap(bitmap);
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This maps the spinner position back to the stored index. For example, with 3 presets,
        // position 0 is index 2, the newest. Levels are parsed and applied to the bars in band
        // order.
        PresetArray preset = common_eq.Al_user_preset.get(common_eq.Al_user_preset.size() - 1 - position);
        for (int i = 0; i < seekBars.size(); i++)
            seekBars.get(i).setProgress(Integer.parseInt(preset.levels.get(i)));
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onDestroy() {
        // The visualizer is released and the service unbound before the activity is torn down.
        if (visualizer != null)
            visualizer.release();
        if (token != null)
            unbindService(token);
        super.onDestroy();
    }
}
