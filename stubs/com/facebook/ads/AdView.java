/*
 * A plain stand-in written for this project, because no registry reachable here serves the
 * Facebook Audience Network SDK (com.facebook.android:audience-network-sdk). It replaces part of
 * com.facebook.ads with the members the app calls. It is an ad service, so the stand-in shows no
 * ad and makes no network call.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * An empty banner: it never loads anything, so it stays empty with no height.
 */
public class AdView extends LinearLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Loads nothing.
     */
    public void loadAd() {
    }
}
