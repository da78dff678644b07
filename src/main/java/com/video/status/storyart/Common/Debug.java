package com.video.status.storyart.Common;

import android.content.Context;
import android.util.Log;

/**
 * Logging helpers.
 */
public class Debug {

    private static final String TAG = "StoryArt";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Reports a caught exception with its stack trace.
     */
    public static void PrintException(Exception e) {
        Log.e(TAG, "" + e.getMessage(), e);
    }

    /**
     * Reports a caught exception with its stack trace, naming the place it was caught.
     */
    public static void printStackTrace(Context context, String where, Exception e) {
        String name = context == null ? "" : context.getClass().getSimpleName() + " ";
        Log.e(TAG, name + where + ": " + e.getMessage(), e);
    }
}
