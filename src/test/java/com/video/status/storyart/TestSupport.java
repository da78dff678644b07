package com.video.status.storyart;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.util.concurrent.Callable;

/** Shared steps of the tests: reaching a page's list, tapping as a finger does, waiting. */
public class TestSupport {

    /** The RecyclerView of the pager's page at position. */
    static RecyclerView list(ViewPager pager, int position) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        View root = ((android.support.v4.app.Fragment) adapter.instantiateItem(pager, position)).getView();
        return (RecyclerView) root.findViewById(R.id.recycler_view);
    }

    /** A finger's tap on view: down and up through the window, so item touch listeners see it. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shows the pager's page at position at once (a smooth scroll would only move on drawn frames)
     * and returns the RecyclerView of that page.
     */
    static RecyclerView show(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return list(pager, position);
    }

    /** The bitmap Glide has put into view (it cross-fades from the placeholder), or null. */
    static Bitmap loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : null;
    }

    /** Runs a second of frames, so that cross-fades end before a screenshot. */
    static void settleFrames() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
