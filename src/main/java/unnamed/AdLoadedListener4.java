package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.TrimmedTones;

public final class AdLoadedListener4 extends AdListener {
final TrimmedTones tones;

public AdLoadedListener4(TrimmedTones tones) {
this.tones = tones;
}

/**
 * Makes the ad view visible only after an ad has loaded.
 */
public final void onAdLoaded() {
if (TrimmedTones.getAdView(tones) != null) {
TrimmedTones.getAdView(tones).setVisibility(View.VISIBLE);
}
}
}
