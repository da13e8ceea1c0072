/*
 * Stand-in for the ad SDK's AdListener (no ad service exists here): only the callback the
 * screens override.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
