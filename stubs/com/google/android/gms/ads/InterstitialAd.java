/*
 * Stand-in for the ads SDK's interstitial. There is no ad server: like the banner it loads
 * through, every load answers "no fill", so no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdView adView;

    public InterstitialAd(Context context) {
        adView = new AdView(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        adView.setAdListener(adListener);
    }

    public void loadAd(AdRequest request) {
        adView.loadAd(request);
    }

    public boolean isLoaded() {
        // Always false, unlike the SDK, which gives true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
