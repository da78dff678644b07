/*
 * Robolectric test of Home's video category tabs. A red thumbnail is placed under
 * Status/Videos/Romantic/thumb in a temporary folder, and a local ImageServer serving that folder
 * is set as the JVM's HTTP proxy, so the list's thumbnail requests reach it. The test checks the
 * Romantic tab's row count, the category stored in default preferences, the first thumbnail's
 * pixels, and the category stored by each later tab.
 */
package com.video.status.storyart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.video.status.storyart.Activity.Home;

import imageserver.ImageServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The server is created in the test and stopped in stopServer.
     */
    ImageServer server;

    @After
    public void stopServer() {
        // Clearing the proxy properties keeps later tests in the same JVM from sending requests to
        // a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop();
        }
    }

    /** Romantic lists its 39 thumbnails from its own addresses, and showing each video tab stores its category. */
    @Test
    public void videoTabListsItsThumbnails() throws Exception {
        // The file name, including its spaces and parentheses, is the one the first row is
        // expected to load.
        File thumb = new File(folder.getRoot(), "Status/Videos/Romantic/thumb/1 (1).png");
        thumb.getParentFile().mkdirs();
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server = new ImageServer(folder.getRoot());
        // http.proxyHost and http.proxyPort are standard JVM properties that route plain HTTP
        // connections through the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getPort());

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ViewPager pager = home.findViewById(R.id.home_pager);
        // Swiped to from the Text tab, as the pager has Romantic ready beside it.
        TestSupport.show(pager, 3);
        RecyclerView list = TestSupport.show(pager, 4);
        // The Romantic list must show 39 rows.
        assertEquals(39, list.getAdapter().getItemCount());
        // The preference key is read exactly as it is spelled in the app.
        assertEquals("Love", PreferenceManager.getDefaultSharedPreferences(home).getString("VIDEO_CAEGOURY_NAME", null));

        final ImageView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img);
        // TestSupport.loaded returns null until the image loader has placed a bitmap, so the test
        // waits for one.
        TestSupport.waitFor(() -> TestSupport.loaded(first) != null);
        Bitmap shown = TestSupport.loaded(first);
        // A red centre pixel shows that the served thumbnail is displayed rather than a
        // placeholder.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // Each tab after it, swiped to in turn, stores its own category.
        String[] categories = {"Shayari", "Dance", "Bengali", "Bhojpuri", "Love", "Classic_Bollywood", "Electronic"};
        // Tabs 5 to 11 map to categories[tab - 5]; for example, tab 9 must store "Love".
        for (int tab = 5; tab <= 11; tab++) {
            TestSupport.show(pager, tab);
            assertEquals(categories[tab - 5], PreferenceManager.getDefaultSharedPreferences(home).getString("VIDEO_CAEGOURY_NAME", null));
        }
    }
}
