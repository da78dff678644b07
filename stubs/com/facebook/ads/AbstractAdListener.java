/*
 * A plain stand-in written for this project, because no registry reachable here serves the
 * Facebook Audience Network SDK (com.facebook.android:audience-network-sdk). It replaces part of
 * com.facebook.ads with the members the app calls. It is an ad service, so the stand-in shows no
 * ad and makes no network call.
 */
package com.facebook.ads;

public class AbstractAdListener {

    public void onAdLoaded(Ad ad) {
    }
}
