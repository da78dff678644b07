/*
 * Robolectric tests that walk the story-art flow from the Home frame grids into StoryArtEditor:
 * opening a frame, filling and moving a photo slot, turning TextArt's text into a sticker, and
 * saving the frame into the Saved folder. tapFrame builds a fresh Home, shows a pager tab, taps a
 * row and returns the intent that Home started. press and event build touch sequences and dispatch
 * them from the window root, so listeners receive them as real input. png writes a solid test
 * image, and opaquePixels counts the pixels that are not fully transparent.
 */
package com.video.status.storyart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.video.status.storyart.Activity.Home;
import com.video.status.storyart.Activity.StoryArtEditor;
import com.video.status.storyart.Activity.TextArt;
import com.video.status.storyart.Common.ChangeConstants;
import com.video.status.storyart.Common.stickerview.StickerView;
import com.video.status.storyart.Fragments.SavedImageList;
import com.video.status.storyart.Fragments.StoryArt1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode draws and decodes real pixels, which the size checks and opaquePixels
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryArtTest {

    @Before
    public void setUp() {
        // The saved-path constant is static and shared across tests, so it is set before each one.
        // Saves then land in the Saved folder under the test's external storage, which
        // savedStoryArtAppearsInSaved lists.
        ChangeConstants.Dir_saved_path = Environment.getExternalStorageDirectory() + "/Saved/";
    }

    /** Frames of both grids open the editor with their path and tabtype; tabtype 1 hides slot two. */
    @Test
    public void framesOpenTheEditorWithTheirTabtype() {
        // Tab 0, row 1 is the second frame of the first grid.
        Intent one = tapFrame(0, 1);
        assertEquals(StoryArtEditor.class.getName(), one.getComponent().getClassName());
        assertEquals(StoryArt1.FramePaths.get(1), one.getStringExtra("image_uri"));
        assertTrue(one.getStringExtra("image_uri").startsWith("file:///android_asset/storyart1/"));
        assertEquals("1", one.getStringExtra("tabtype"));
        // The editor is built from the frame's own intent, so it sees the same image_uri and
        // tabtype extras.
        StoryArtEditor single = Robolectric.buildActivity(StoryArtEditor.class, one).setup().get();
        assertEquals(View.GONE, single.findViewById(R.id.img_two).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.img_clip2).getVisibility());

        // Tab 1 is the second grid, whose frames carry tabtype "2" and keep both photo slots
        // visible.
        Intent two = tapFrame(1, 0);
        assertTrue(two.getStringExtra("image_uri").startsWith("file:///android_asset/storyart2/"));
        assertEquals("2", two.getStringExtra("tabtype"));
        StoryArtEditor dual = Robolectric.buildActivity(StoryArtEditor.class, two).setup().get();
        assertEquals(View.VISIBLE, dual.findViewById(R.id.img_two).getVisibility());
        assertEquals(View.VISIBLE, dual.findViewById(R.id.img_clip2).getVisibility());

        // With no intent extras, the editor finishes during setup.
        assertTrue(Robolectric.buildActivity(StoryArtEditor.class).setup().get().isFinishing());
    }

    /** Gallery pick fills slot one, a drag moves the photo, close empties it; a missing file toasts. */
    @Test
    public void photoSlotIsPickedMovedAndEmptied() throws Exception {
        StoryArtEditor editor = Robolectric.buildActivity(StoryArtEditor.class, tapFrame(0, 0)).setup().get();
        ImageView one = editor.findViewById(R.id.img_one);
        View clip = editor.findViewById(R.id.img_clip1), close = editor.findViewById(R.id.img_clip_close1);
        // Tapping the empty slot's clip opens a chooser dialog, whose gallery entry starts a
        // GET_CONTENT pick.
        TestSupport.tap(clip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestSupport.tap(dialog.findViewById(R.id.ll_select_from_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The request code routes the result back to slot one; receiveResult below reuses
        // pick.intent so it arrives under the same code.
        assertEquals(292, pick.requestCode);

        // A 60 by 40 red PNG is written to external storage and returned as a file URI, standing
        // in for the gallery's answer.
        File photo = png(new File(Environment.getExternalStorageDirectory(), "photo.png"), Color.RED);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The image may load asynchronously, so waitFor idles the looper until the slot has a
        // drawable.
        TestSupport.waitFor(() -> one.getDrawable() != null);
        assertEquals(View.GONE, clip.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        // A drag from the slot's centre by (40, 30) must move the photo by the same amount, within
        // half a pixel.
        press(one, one.getWidth() / 2f, one.getHeight() / 2f, 40, 30);
        assertEquals(40f, one.getTranslationX(), 0.5f);
        assertEquals(30f, one.getTranslationY(), 0.5f);

        // Closing the slot restores the clip button, so it can be filled again.
        TestSupport.tap(close);
        assertEquals(View.VISIBLE, clip.getVisibility());
        assertEquals(View.GONE, close.getVisibility());

        // This file is never created, so the result names a path that does not exist; the editor
        // toasts and the slot stays empty.
        File missing = new File(Environment.getExternalStorageDirectory(), "gone.png");
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        assertEquals("Picture not exist in memory card", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, clip.getVisibility());
    }

    /** TextArt renders typed text (not empty text) to a PNG; the editor adds it as a deletable sticker. */
    @Test
    public void textBecomesAStickerThatCanBeDeleted() throws Exception {
        StoryArtEditor editor = Robolectric.buildActivity(StoryArtEditor.class, tapFrame(0, 0)).setup().get();
        // The add-text button starts TextArt for a result, under request code 444.
        TestSupport.tap(editor.findViewById(R.id.img_add_text));
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextArt.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(444, request.requestCode);

        // TextArt is built from the editor's request intent, so it receives the same extras.
        TextArt textArt = Robolectric.buildActivity(TextArt.class, request.intent).setup().get();
        // Tapping done with empty text keeps TextArt open and shows a toast.
        TestSupport.tap(textArt.findViewById(R.id.txt_done));
        assertFalse(textArt.isFinishing());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        ((EditText) textArt.findViewById(R.id.edt_text)).setText("Hello");
        TestSupport.tap(textArt.findViewById(R.id.txt_done));
        assertTrue(textArt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(textArt).getResultCode());
        Intent result = shadowOf(textArt).getResultIntent();
        // text_path names the PNG that TextArt wrote. Decoding it shows it is a valid image, and a
        // nonzero count of opaque pixels shows the text was drawn.
        Bitmap text = BitmapFactory.decodeFile(result.getStringExtra("text_path"));
        assertNotNull(text);
        assertTrue(opaquePixels(text) > 0);

        // The TextArt result is fed back into the editor, which adds exactly one child, the
        // sticker, to the canvas.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        RelativeLayout canvas = editor.findViewById(R.id.canvasView);
        assertEquals(1, canvas.getChildCount());
        StickerView sticker = (StickerView) canvas.getChildAt(0);
        // Idling lets layout give the sticker a size before touches are computed from it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sticker.getWidth() > 0);
        // A touch at (1, 1) is not handled by the sticker and leaves it in place.
        assertFalse(sticker.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1)));
        assertEquals(1, canvas.getChildCount());

        // This fits the image inside the sticker and never scales it up. For example, a 600 by 300
        // sticker and an 800 by 200 image give min(1, min(0.75, 1.5)) = 0.75, so the image is
        // drawn 600 by 150 and centred with its top-left at (0, 75).
        float scale = Math.min(1f, Math.min((float) sticker.getWidth() / text.getWidth(),
                (float) sticker.getHeight() / text.getHeight()));
        // Pressing exactly at the top-left corner of the centred image must remove the sticker
        // from the canvas.
        press(sticker, (sticker.getWidth() - text.getWidth() * scale) / 2f,
                (sticker.getHeight() - text.getHeight() * scale) / 2f, 0, 0);
        assertEquals(0, canvas.getChildCount());
    }

    /** Save writes Saved/Status_<seconds>.png of the frame's size, closes, and Saved lists it. */
    @Test
    public void savedStoryArtAppearsInSaved() throws Exception {
        // before and after bracket the editor's creation in whole seconds; the seconds in the file
        // name must fall between them.
        long before = System.currentTimeMillis() / 1000;
        StoryArtEditor editor = Robolectric.buildActivity(StoryArtEditor.class, tapFrame(0, 0)).setup().get();
        long after = System.currentTimeMillis() / 1000;
        View frame = editor.findViewById(R.id.layout_main_frame);
        TestSupport.tap(editor.findViewById(R.id.img_save));
        // Saving may finish later, so the test waits until the editor is finishing.
        TestSupport.waitFor(editor::isFinishing);

        // The Saved folder must hold exactly this one file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Saved").listFiles();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertTrue(name, name.matches("Status_\\d+\\.png"));
        // The substring drops "Status_" (7 characters) and ".png" (4), so Status_123.png yields
        // 123.
        long seconds = Long.parseLong(name.substring(7, name.length() - 4));
        assertTrue(name, seconds >= before && seconds <= after);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved PNG must match the frame view's size in pixels.
        assertEquals(frame.getWidth(), png.getWidth());
        assertEquals(frame.getHeight(), png.getHeight());

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Page 12 of the home pager is the Saved list. Its adapter is filled later, so the test
        // waits for a count of one, and the static fileList must hold the file's absolute path.
        RecyclerView grid = TestSupport.show((ViewPager) home.findViewById(R.id.home_pager), 12);
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertEquals(saved[0].getAbsolutePath(), SavedImageList.fileList.get(0));
    }

    /** From a new Home, taps row `row` of the frames grid on tab `tab`; returns the started intent. */
    private static Intent tapFrame(int tab, int row) {
        // A new Home on each call means the next started activity is the one this tap caused.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView grid = TestSupport.show((ViewPager) home.findViewById(R.id.home_pager), tab);
        // The tap goes to the row's image view, the target that starts the editor.
        TestSupport.tap(grid.getChildAt(row).findViewById(R.id.img));
        return shadowOf(home).getNextStartedActivity();
    }

    /** A finger down at (x, y) of view, moved by (dx, dy) and lifted, dispatched through the window. */
    private static void press(View view, float x, float y, float dx, float dy) {
        // The view's window position is added because events are dispatched from the root, which
        // works in window coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        root.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y));
        root.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, at[0] + x + dx, at[1] + y + dy));
        root.dispatchTouchEvent(event(MotionEvent.ACTION_UP, at[0] + x + dx, at[1] + y + dy));
        // Idling runs any work posted by the gesture before the test makes its checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent event(int action, float x, float y) {
        // The down time and the event time are the same instant; a meta state of 0 means no
        // modifier keys.
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    private static File png(File file, int color) throws Exception {
        // A fixed 60 by 40 size with alpha, erased to a single colour.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int opaquePixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Any pixel with alpha above zero counts, including anti-aliased text edges.
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
