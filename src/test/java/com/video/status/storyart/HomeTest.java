/*
 * Starts Home under Robolectric with native graphics and checks the thirteen tab titles in order.
 * It then waits for the first tab's list to show an image and writes a PNG screenshot. Last, it
 * selects the Images tab and checks that the pager follows and that its grid holds 103 items.
 */
package com.video.status.storyart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.video.status.storyart.Activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /** Home opens with a tab per section; selecting a tab shows that section's own list. */
    @Test
    public void startsWithEveryTabAndShowsItsSection() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Runs posted main-thread work so the tabs and pager pages exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        String[] titles = {"Story Art 1", "Story Art 2", "Images", "Text", "Romantic", "Shayari", "Dance",
                "Bengali", "Bhojpuri", "Bollywood Hits", "Classic Bollywood", "Electronic", "Saved"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        final RecyclerView frames = TestSupport.list((ViewPager) home.findViewById(R.id.home_pager), 0);
        // Waits until TestSupport.loaded gives a non-null result for the first row's image, so the
        // screenshot taken after settleFrames shows that image.
        TestSupport.waitFor(() -> TestSupport.loaded((ImageView) frames.getChildAt(0).findViewById(R.id.img)) != null);
        TestSupport.settleFrames();
        screenshot(home.getWindow().getDecorView(), "target/home.png");

        // Selecting tab 2 must move the pager to the same index, and the list read from that page
        // must be the 103-item Images grid.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.home_pager);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView grid = TestSupport.list(pager, 2);
        assertEquals(103, grid.getAdapter().getItemCount());
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its own size and writes it as PNG to path. The
     * view must already be laid out, since a zero width or height makes createBitmap throw.
     */
    static void screenshot(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(bitmap.getWidth() > 0);
    }
}
