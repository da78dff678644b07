package com.video.status.storyart.Common;

import android.content.Context;
import android.util.Log;

/**
 * Logging helpers. A null tag falls back to the app's tag and a null message is logged as an
 * empty string, instead of failing.
 */
public class Debug {

    private static final String TAG = "StoryArt";

    public static void e(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, msg == null ? "" : msg);
    }

    /**
     * Reports a caught exception with its stack trace.
     */
    public static void PrintException(Exception e) {
        if (e == null) {
            return;
        }
        Log.e(TAG, "" + e.getMessage(), e);
    }

    /**
     * Reports a caught exception with its stack trace, naming the place it was caught.
     */
    public static void printStackTrace(Context context, String where, Exception e) {
        if (e == null) {
            return;
        }
        String name = context == null ? "" : context.getClass().getSimpleName() + " ";
        Log.e(TAG, name + where + ": " + e.getMessage(), e);
    }
}
