/*
 * Keeps one lazily created instance that owns the current interstitial and at most one waiting
 * step. The first display finds no ad, so it runs the step at once and starts loading with the
 * application context. Later displays show a loaded ad and park the step in myCallback; the close
 * listener takes it, clears it, runs it and then loads the next ad. The class also holds a
 * no-internet alert and a permission check.
 */
package com.ki.videostatus.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ki.videostatus.R;

/**
 * The one interstitial of the app. A screen hands its next step to displayInterstitial: the step
 * runs when the shown ad closes, or at once when no ad is loaded; either way the next ad loads.
 */
public class loadintertialads {
    private static loadintertialads instance;
    private InterstitialAd interstitialAd;
    private MyCallback myCallback;

    public interface MyCallback {
        void callbackCall();
    }

    public static loadintertialads getInstance() {
        if (instance == null) {
            instance = new loadintertialads();
        }
        return instance;
    }

    public void displayInterstitial(Context context, MyCallback callback) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            myCallback = callback;
            interstitialAd.show();
        } else {
            callback.callbackCall();
            // The application context keeps the ad from holding the calling screen, which may
            // finish right after its step runs.
            load(context.getApplicationContext());
        }
    }

    private void load(final Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Taking and clearing the step before running it makes each parked step run once.
                MyCallback callback = myCallback;
                myCallback = null;
                if (callback != null) {
                    callback.callbackCall();
                }
                load(context);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void alert(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage("Internet connection is required. Please connect and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // Any one permission that is not granted fails the whole check; with no permissions
            // given the result is true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
