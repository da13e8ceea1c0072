/*
 * Shows the activity's ad view once an ad finishes loading, so the banner becomes visible only
 * after it has content.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import music.search.player.mp3musicplayer.cut.music.fusion.fusionmaker;

public final class AdLoadedListener2 extends AdListener {
    final fusionmaker activity;

    public AdLoadedListener2(fusionmaker activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // When the activity has no ad view, the load event is ignored.
        if (fusionmaker.getAdView(this.activity) != null)
            fusionmaker.getAdView(this.activity).setVisibility(View.VISIBLE);
    }
}
