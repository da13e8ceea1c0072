/*
 * Stand-in for the ad SDK's AdRequest (no ad service exists here): a request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
