package com.video.status.storyart.Common;

import android.os.Environment;

public class ChangeConstants {

    /**
     * Folder of the saved statuses, with a trailing slash so a file name can be appended.
     */
    public static String Dir_saved_path = Environment.getExternalStorageDirectory() + "/Saved/";

}
