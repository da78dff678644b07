/*
 * Robolectric tests of the application object's helpers, reached through a started Home activity
 * so that the app's own MyApplication instance exists. One test checks that showToast picks its
 * duration from the text length and shows that text. The other checks that both gallery-refresh
 * helpers pass a file's path to the media scanner.
 */
package com.video.status.storyart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import com.video.status.storyart.Activity.Home;
import com.video.status.storyart.Activity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** Over 40 characters the toast is long, up to 40 short; the text replaces the one shown. */
    @Test
    public void showToastDurationFollowsTheTextLength() {
        // Home is set up only to reach the application instance; it also serves as the context
        // passed to showToast.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        MyApplication app = (MyApplication) home.getApplication();
        // forty has exactly 40 characters, so forty + "!" has 41, one past the bound, and forty
        // sits on it; the pair pins both sides of the boundary.
        String forty = "0123456789012345678901234567890123456789";
        app.showToast(home, forty + "!");
        // Idling the main looper runs any work posted to it, so the toast exists before
        // ShadowToast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(forty + "!", ShadowToast.getTextOfLatestToast());
        app.showToast(home, forty);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    /** Both gallery refreshes hand the file's path to the media scanner. */
    @Test
    public void galleryRefreshesScanTheFile() {
        // The files need not exist on disk: only the paths handed to the scanner are checked.
        MyApplication app = (MyApplication) Robolectric.buildActivity(Home.class).setup().get().getApplication();
        File saved = new File("/sdcard/Saved/Status1.png");
        File deleted = new File("/sdcard/Saved/Status2.png");
        app.refreshGallery(saved);
        app.refreshdeleteGallery(deleted);
        // getSavedPaths records the paths given to the media scanner, so containment passes in
        // either call order.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(deleted.getAbsolutePath()));
    }
}
