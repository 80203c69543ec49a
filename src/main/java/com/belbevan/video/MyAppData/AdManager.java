/*
 * A lazily created singleton that owns the one interstitial shared by every caller. showAd reads
 * and replaces that field, so an ad loaded during one call is the one shown on a later call,
 * possibly from another activity. release only drops the instance reference, so the next
 * getInstance starts with no ad, and the next showAd runs its callback at once.
 */
package com.belbevan.video.MyAppData;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows one interstitial before an action. The action runs once the ad closes, or at once when no
 * ad is loaded; in that case the next ad is loaded for a later call.
 */
public class AdManager {

    private static AdManager instance;
    private InterstitialAd interstitialAd;

    public interface AdCallback {
        void onAdClosed();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void release() {
        instance = null;
    }

    public void showAd(final AdCallback callback, Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Cleared so that the next showAd call loads a fresh ad instead of reusing
                    // this shown one.
                    interstitialAd = null;
                    callback.onAdClosed();
                }
            });
            interstitialAd.show();
        } else {
            callback.onAdClosed();
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(PrefsHelper.getString(activity, "I_id", ""));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
