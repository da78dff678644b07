/*
 * Application object that shows messages through one shared Toast and asks the media scanner to
 * index files. Both showToast overloads post to the given activity's UI thread and reuse the toast
 * made in onCreate, recreating it only when it is null, so a new message replaces the current text
 * instead of stacking another toast. refreshGallery scans a path and only logs the result, while
 * refreshdeleteGallery also deletes the media-store row that the scan returns.
 */
package com.video.status.storyart.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.video.status.storyart.Common.Debug;

import java.io.File;

public class MyApplication extends Application {
    /**
     * One instance is reused by every showToast call.
     */
    Toast toast;

    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

        // Created empty here; each call sets its own text and duration.
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);

    }

    /**
     * The duration is passed straight to setDuration, so callers give Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public void showToast(final Activity activity,final String text,final int duartion) {
        // Toast has to be driven from the UI thread, and posting lets background callers use this
        // method.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if(toast == null) {
                        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
                    }
                    toast.setText(text);
                    toast.setDuration(duartion);
                    toast.show();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        });
    }

    public void showToast(final Activity activity,final String text) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if(toast == null) {
                        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
                    }
                    toast.setText(text);
                    // Text longer than 40 characters gets the long duration. For example, 41
                    // characters show long and 40 show short.
                    toast.setDuration(text.length() > 40 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    toast.show();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        });
    }

    /**
     * Scans the file's path and, when the scanner returns a content URI, deletes that media-store
     * entry.
     */
    public void refreshdeleteGallery(File file) {
        try {
            // Null MIME types let the scanner infer the type from the file extension.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Debug.e(TAG, "Gallery Refreshed Successfully");
                            try {


                                if (path != null) {
                                    Debug.e(TAG, "Gallery Refreshed path:" + path);
                                }
                                if (uri != null) {
                                    Debug.e(TAG, "Gallery Refreshed uri:" + uri);
                                    // Removes the row for the returned URI, then broadcasts
                                    // ACTION_MEDIA_MOUNTED with it. If no URI is returned, nothing
                                    // is deleted.
                                    getApplicationContext().getContentResolver().delete(uri, null, null);
                                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));

                                }

                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Same scan without deletion; the path and URI are only logged.
     */
    public void refreshGallery(File file) {
        try {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Debug.e(TAG, "Gallery Refreshed Successfully");
                            try {

                                if (uri != null) {
                                    Debug.e(TAG, "Gallery Refreshed uri:" + uri);
                                }
                                if (path != null) {
                                    Debug.e(TAG, "Gallery Refreshed path:" + path);
                                }

                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
}
