/*
 * Drives Home and ImageListPager under Robolectric against images served over HTTP from a
 * temporary folder. Each served or saved image is an 8x8 PNG filled with one of three colours, so
 * decoding a file's centre pixel shows which source image it came from. setUp points the save
 * directory at external storage and routes HTTP through a local server; tearDown clears those
 * proxy properties and stops the server. Started intents are checked after a round trip through a
 * parcel, and shared streams are checked by reading their bytes back through the content resolver.
 */
package com.video.status.storyart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.video.status.storyart.TestSupport.tap;
import static com.video.status.storyart.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.video.status.storyart.Activity.Home;
import com.video.status.storyart.Activity.ImageListPager;
import com.video.status.storyart.Common.ChangeConstants;
import com.video.status.storyart.Fragments.SavedImageList;

import imageserver.ImageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/** The Images grid, the image pager over server images and saved files, and Saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {
    /**
     * Entry i is the fill colour of served image i, so serve accepts only 0, 1 or 2.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    @Rule public TemporaryFolder served = new TemporaryFolder();
    private ImageServer server;
    private File saved;

    @Before
    public void setUp() throws Exception {
        // Set before any activity starts; the expected Status<n>.png paths in every test are built
        // from this directory.
        ChangeConstants.Dir_saved_path = Environment.getExternalStorageDirectory() + "/Saved/";
        saved = new File(ChangeConstants.Dir_saved_path);
        // FileProvider keeps the storage root of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new ImageServer(served.getRoot());
        // With the JDK proxy properties pointing at the local ImageServer, plain HTTP requests
        // made through them reach files under the temporary folder instead of the network.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** 103 images; a tap opens the pager there; a swipe moves the page Save stores; back. */
    @Test
    public void gridOpensPagerWhichSwipesSavesThePageAndStoresFlagOnBack() throws Exception {
        // Only images 1 and 2 exist on the server: the test opens position 1 and saves page 2.
        serve(1);
        serve(2);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView grid = tab(home, 2);
        assertEquals(103, grid.getAdapter().getItemCount());
        tap(row(grid, 1, R.id.img));
        Intent opened = opened(home);
        assertEquals(ImageListPager.class.getName(), opened.getComponent().getClassName());
        ArrayList<String> urls = opened.getStringArrayListExtra("imagepager");
        assertEquals(103, urls.size());
        // Position 1 maps to the file serve writes for index 1, with the space in its name encoded
        // as %20.
        assertEquals("http://status.example/Status/Images/1%20(1).jpg", urls.get(1));
        assertEquals(1, opened.getIntExtra("currentPos", -1));
        assertEquals(1, opened.getIntExtra("tabtype", -1));

        ImageListPager pager = Robolectric.buildActivity(ImageListPager.class, opened).setup().get();
        ViewPager vp = pager.findViewById(R.id.pager);
        assertEquals(1, vp.getCurrentItem());
        // Moves one page right. Save must then act on the current page, which the colour of
        // Status2.png and the absence of Status1.png confirm.
        vp.setCurrentItem(2);
        idle();
        assertEquals(2, vp.getCurrentItem());
        tap(pager.findViewById(R.id.ll_save));
        File page = new File(saved, "Status2.png");
        waitFor(page::exists);
        assertEquals(COLOURS[2], colour(page));
        assertFalse(new File(saved, "Status1.png").exists());
        assertEquals("Successfully Saved.", ShadowToast.getTextOfLatestToast());

        tap(pager.findViewById(R.id.img_back));
        assertTrue(pager.isFinishing());
        // Leaving a pager opened from the Images tab stores NO, unlike the YES stored after the
        // last saved file is deleted.
        assertEquals("NO", refreshFlag(pager));
    }

    /** Share and download store the tapped image, then chooser / WhatsApp; offline nothing. */
    @Test
    public void gridShareAndDownloadStoreTheTappedImageAndOfflineWriteNothing() throws Exception {
        serve(0);
        serve(1);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView grid = tab(home, 2);

        tap(row(grid, 1, R.id.ll_share));
        File one = new File(saved, "Status1.png");
        waitFor(one::exists);
        assertEquals(COLOURS[1], colour(one));
        Intent chooser = opened(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertSends(one.getPath(), send);

        tap(row(grid, 0, R.id.ll_download));
        File zero = new File(saved, "Status0.png");
        waitFor(zero::exists);
        assertEquals(COLOURS[0], colour(zero));
        // Download sends straight to the WhatsApp package, with no chooser around the intent.
        Intent whatsapp = opened(home);
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertSends(zero.getPath(), whatsapp);

        assertTrue(zero.delete());
        // With no active network, the next tap must only show the offline toast.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(row(grid, 0, R.id.ll_download));
        assertEquals("Please Connect the Internet.", ShadowToast.getTextOfLatestToast());
        // The pause and idle give any background save time to finish, so the missing file and the
        // empty activity queue show that nothing was written or started.
        Thread.sleep(300);
        idle();
        assertFalse(zero.exists());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Saved lists the Status*.png files; tap opens the delete pager; share sends; delete removes. */
    @Test
    public void savedListsFilesOpensPagerSharesAndDeletes() throws Exception {
        // Three Status files and one other name; only the three must be listed, and comparing as
        // sets leaves row order open.
        File a = png(new File(saved, "Status3.png"), COLOURS[0]);
        File b = png(new File(saved, "Status7.png"), COLOURS[1]);
        File c = png(new File(saved, "Status9.png"), COLOURS[2]);
        png(new File(saved, "Other.png"), COLOURS[2]);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView grid = tab(home, 12);
        ArrayList<String> files = savedRows(grid, 3);
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath(), c.getPath())), new HashSet<>(files));

        tap(row(grid, 1, R.id.img));
        Intent opened = opened(home);
        assertEquals(files, opened.getStringArrayListExtra("imagepager"));
        assertEquals(1, opened.getIntExtra("currentPos", -1));
        // tabtype 2 marks saved files, so the pager shows Delete and hides Save, the reverse of
        // the Images case.
        assertEquals(2, opened.getIntExtra("tabtype", -1));
        ImageListPager pager = Robolectric.buildActivity(ImageListPager.class, opened).setup().get();
        assertEquals(View.VISIBLE, pager.findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.GONE, pager.findViewById(R.id.ll_save).getVisibility());

        tap(row(grid, 0, R.id.ll_share));
        // Sharing from the Saved grid streams the first listed file's bytes through the chooser's
        // inner intent.
        assertSends(files.get(0), opened(home).getParcelableExtra(Intent.EXTRA_INTENT));

        // The rescans are held back, so the second delete is tapped on the grid still shown, and
        // its scan is queued while the first has not ended; the grid ends with one row, no repeat.
        PausedExecutorService scans = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(scans);
        tap(row(grid, 0, R.id.ll_delete));
        tap(row(grid, 1, R.id.ll_delete));
        // Runs both held scans in order; the final list must hold only the third file.
        scans.runAll();
        assertEquals(Arrays.asList(files.get(2)), savedRows(grid, 1));
        assertFalse(new File(files.get(0)).exists());
        assertFalse(new File(files.get(1)).exists());
    }

    /** Delete asks; No keeps, Yes removes file and page; the last one closes with "YES". */
    @Test
    public void savedPagerDeletesOnYesAndClosesAfterTheLast() throws Exception {
        png(new File(saved, "Status1.png"), COLOURS[0]);
        png(new File(saved, "Status2.png"), COLOURS[1]);
        // The controller is kept so Home can be paused and resumed at the end.
        ActivityController<Home> started = Robolectric.buildActivity(Home.class).setup();
        Home home = started.get();
        RecyclerView grid = tab(home, 12);
        ArrayList<String> files = savedRows(grid, 2);
        tap(row(grid, 0, R.id.img));
        ImageListPager pager = Robolectric.buildActivity(ImageListPager.class, opened(home)).setup().get();
        ViewPager vp = pager.findViewById(R.id.pager);

        // No must leave the file on disk and both pages in the pager.
        answerDelete(pager, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(files.get(0)).exists());
        assertEquals(2, vp.getAdapter().getCount());

        answerDelete(pager, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(files.get(0)).exists());
        assertTrue(new File(files.get(1)).exists());
        assertEquals(1, vp.getAdapter().getCount());
        assertEquals("Successfully Deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(pager.isFinishing());
        // The remaining page is now the second file; Share sends it through a chooser and Status
        // through a direct intent, both with its bytes.
        tap(pager.findViewById(R.id.ll_share));
        assertSends(files.get(1), opened(pager).getParcelableExtra(Intent.EXTRA_INTENT));
        tap(pager.findViewById(R.id.ll_status));
        assertSends(files.get(1), opened(pager));

        answerDelete(pager, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(files.get(1)).exists());
        assertTrue(pager.isFinishing());
        assertEquals("YES", refreshFlag(pager));
        // Resuming Home after the last delete must rescan Saved and show an empty grid.
        started.pause().resume();
        idle();
        savedRows(tab(home, 12), 0);
    }

    /**
     * Taps Delete, answers the newest AlertDialog with the given button and runs the main-thread
     * work that follows.
     */
    private static void answerDelete(ImageListPager pager, int button) {
        tap(pager.findViewById(R.id.ll_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the app's default SharedPreferences; null means the key was never written.
     */
    private static String refreshFlag(Activity act) {
        return PreferenceManager.getDefaultSharedPreferences(act).getString("FLAG_REFRESH_PAGER", null);
    }

    /** An app that receives send reads the file at path from its stream. */
    private static void assertSends(String path, Parcelable send) throws Exception {
        // The stream URI must open through the content resolver and yield exactly the file's
        // bytes.
        Uri uri = ((Intent) send).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
        }
    }

    private static RecyclerView tab(Home home, int i) {
        return TestSupport.show((ViewPager) home.findViewById(R.id.home_pager), i);
    }

    /** Waits for the Saved scan to show count rows and returns the listed paths, in row order. */
    private static ArrayList<String> savedRows(RecyclerView grid, int count) throws Exception {
        // Checks for a null adapter first, since the grid may not have one yet.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        // Copies the static list so later rescans do not change what the caller holds.
        return new ArrayList<>(SavedImageList.fileList);
    }

    private static View row(RecyclerView grid, int position, int id) {
        // Only laid-out rows have a holder; an off-screen position gives null and this throws.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The next started intent as another process receives it: through a parcel. */
    private static Intent opened(Activity from) {
        // Only what survives parcelling is checked, as it would be for a receiving process.
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds so reading starts at the written intent.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    private void serve(int i) throws Exception {
        // Writes PNG bytes under a .jpg name at the path the app requests for index i.
        png(new File(served.getRoot(), "Status/Images/1 (" + i + ").jpg"), COLOURS[i]);
    }

    private static File png(File file, int colour) throws Exception {
        file.getParentFile().mkdirs();
        // A single-colour 8x8 image, so the centre pixel read by colour is the fill colour.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int colour(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Pixel (4,4) lies inside the 8x8 image, and PNG is lossless, so the colour matches
        // exactly.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(4, 4);
    }
}
