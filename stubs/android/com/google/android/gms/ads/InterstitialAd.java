package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Play services' interstitial (not served here): no ad is ever served, so it is
 * never loaded and show() does nothing.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
