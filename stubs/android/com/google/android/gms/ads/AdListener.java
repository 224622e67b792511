package com.google.android.gms.ads;

/**
 * Stand-in for Play services' ads (not served here): the interstitial's listener.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
