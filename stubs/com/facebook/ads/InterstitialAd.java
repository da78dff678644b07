/*
 * A plain stand-in written for this project, because no registry reachable here serves the
 * Facebook Audience Network SDK (com.facebook.android:audience-network-sdk). It replaces part of
 * com.facebook.ads with the members the app calls. It is an ad service, so the stand-in shows no
 * ad and makes no network call.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * An interstitial that never has an ad to fill, so its listener is never told of one and show()
 * shows nothing.
 */
public class InterstitialAd implements Ad {

    private AbstractAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads nothing, so onAdLoaded is never called.
     */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
