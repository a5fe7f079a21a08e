/*
 * Stand-in for Google Mobile Ads' interstitial, which no registry here serves. It holds only the
 * calls that AndroidLauncher makes: an ad counts as loaded after loadAd until it is shown, and
 * show prints one line instead of showing one.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        System.out.println("InterstitialAd.show " + adUnitId);
    }
}
