/*
 * Starting screen that fills a ViewPager with thirteen section fragments through
 * MainFragmentText.Adapter and ties a TabLayout to it. onCreate also stores the activity in the
 * static context, and LoadFBinterstital reads that field to build its ad, so it must not be called
 * before a Home has been created. Each call to LoadFBinterstital replaces the shared
 * interstitialAd field and shows that field's ad once loading succeeds.
 */
package com.video.status.storyart.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Fragments.ImageList;
import com.video.status.storyart.Fragments.MainFragmentText;
import com.video.status.storyart.Fragments.SavedImageList;
import com.video.status.storyart.Fragments.StoryArt1;
import com.video.status.storyart.Fragments.StoryArt2;
import com.video.status.storyart.Fragments.VideoListBengali;
import com.video.status.storyart.Fragments.VideoListBhojpuri;
import com.video.status.storyart.Fragments.VideoListBollywood_Hits;
import com.video.status.storyart.Fragments.VideoListClassic_Bollywood;
import com.video.status.storyart.Fragments.VideoListDance;
import com.video.status.storyart.Fragments.VideoListElectronic;
import com.video.status.storyart.Fragments.VideoListRomantic;
import com.video.status.storyart.Fragments.VideoListShayari;
import com.video.status.storyart.R;

/**
 * The app's start: one tab per section over a ViewPager. adConter is shared by the screens that
 * count page changes towards the interstitial.
 */
public class Home extends LocalActivity {
    public static int adConter = 0;
    /**
     * Static, so it keeps pointing at the most recently created Home. LoadFBinterstital depends on
     * it being set.
     */
    public static Context context;
    /**
     * Shared between LoadFBinterstital and its listener. The listener calls show on whatever this
     * field holds when onAdLoaded fires.
     */
    static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;

        ViewPager viewPager = findViewById(R.id.home_pager);
        // Pages and tabs follow the order of the addFragment calls below, so Story Art 1 is the
        // first page and Saved is the last.
        MainFragmentText.Adapter adapter = new MainFragmentText.Adapter(getSupportFragmentManager());
        adapter.addFragment(new StoryArt1(), "Story Art 1");
        adapter.addFragment(new StoryArt2(), "Story Art 2");
        adapter.addFragment(new ImageList(), "Images");
        adapter.addFragment(new MainFragmentText(), "Text");
        adapter.addFragment(new VideoListRomantic(), "Romantic");
        adapter.addFragment(new VideoListShayari(), "Shayari");
        adapter.addFragment(new VideoListDance(), "Dance");
        adapter.addFragment(new VideoListBengali(), "Bengali");
        adapter.addFragment(new VideoListBhojpuri(), "Bhojpuri");
        adapter.addFragment(new VideoListBollywood_Hits(), "Bollywood Hits");
        adapter.addFragment(new VideoListClassic_Bollywood(), "Classic Bollywood");
        adapter.addFragment(new VideoListElectronic(), "Electronic");
        adapter.addFragment(new SavedImageList(), "Saved");
        viewPager.setAdapter(adapter);

        TabLayout tabs = findViewById(R.id.home_tabs);
        // Builds one tab per page from the adapter's page titles. Tab selection and page swipes
        // stay in step after this.
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Loads an interstitial and shows it as soon as it has loaded.
     */
    public static void LoadFBinterstital() {
        // The placement id comes from the fb_interstitial string resource.
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Debug.e("Home", "interstitial loaded");
                // Showing from the load callback means the ad appears as soon as it is ready, with
                // no separate show step for callers.
                interstitialAd.show();
            }
        });
        // Only starts the request. Nothing is shown until onAdLoaded runs, and because that is the
        // only callback overridden, a failed load does nothing visible.
        interstitialAd.loadAd();
    }
}
