package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import music.search.player.mp3musicplayer.cut.music.equalizer.EQActivity;

/**
 *  AdLoadedListener
 *  Wrapper AdListener implementation for Google Admob.
 *  AdView visible on ad loaded.
 */
public final class AdLoadedListener extends AdListener {

    final EQActivity activity;

    public AdLoadedListener(EQActivity eqActivity) {
        activity = eqActivity;
    }

    public final void onAdLoaded() {
        // The ad view is shown only once an ad has loaded.
        if (EQActivity.getAdView(activity) != null)
            EQActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }
}
