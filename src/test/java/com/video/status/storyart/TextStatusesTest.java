/*
 * Robolectric tests of Home's text-status tab. openTextTab shows page 3 of the home pager and,
 * from that page's fragment view, reaches the inner pager of text lists and its tab layout. row
 * moves the inner pager to a page and returns a laid-out row. Each test then taps share or copy on
 * that row and checks the started send intent, the clipboard, the toast, the behaviour when
 * offline, or the tab backgrounds.
 */
package com.video.status.storyart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.video.status.storyart.Activity.Home;
import com.video.status.storyart.Fragments.TextFunny;
import com.video.status.storyart.Fragments.TextSad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStatusesTest {
    /**
     * These fields are set afresh by openTextTab before each test.
     */
    Home home;
    ViewPager textPager;
    TabLayout textTabs;

    @Before
    public void openTextTab() {
        home = Robolectric.buildActivity(Home.class).setup().get();
        ViewPager homePager = home.findViewById(R.id.home_pager);
        // Passing false switches pages at once, and idling lets the page's fragment create its
        // view before getView is called.
        homePager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // For a FragmentPagerAdapter, instantiateItem returns the fragment already added for that
        // position, whose view holds the inner pager and tabs.
        View text = ((Fragment) homePager.getAdapter().instantiateItem(homePager, 3)).getView();
        textPager = text.findViewById(R.id.pager);
        textTabs = text.findViewById(R.id.tabs);
    }

    /** The row on the text page at position, after moving to that page. */
    View row(int page, int position) {
        RecyclerView list = TestSupport.show(textPager, page);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // positions on screen after the page is shown can be used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void shareSendsTheTappedRowsText() {
        // Funny, whose taps once went to the Attitude tab.
        TestSupport.tap(row(3, 2).findViewById(R.id.ll_share));
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(TextFunny.Funny[2], sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheTappedRowsTextOnTheClipboard() {
        // Inner page 1 is the sad list; copying row 1 must place TextSad.Sad[1] on the clipboard.
        TestSupport.tap(row(1, 1).findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TextSad.Sad[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShareSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, share must start nothing and ask for a connection instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        TestSupport.tap(row(0, 0).findViewById(R.id.ll_share));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please Connect the Internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedTabBackgroundFollowsThePage() {
        ViewGroup strip = (ViewGroup) textTabs.getChildAt(0);
        // Child 0 of the strip is the first tab's view, which starts with selected background 0.
        assertEquals(R.drawable.round_cornertab_seleted0, resId(strip.getChildAt(0)));
        // This switch is animated, so idling lets the page change and the tab backgrounds update.
        textPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.round_cornertab0, resId(strip.getChildAt(0)));
        assertEquals(R.drawable.round_cornertab_seleted2, resId(strip.getChildAt(2)));
    }

    static int resId(View view) {
        // getCreatedFromResId gives the drawable resource the background was loaded from, for
        // comparison with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
