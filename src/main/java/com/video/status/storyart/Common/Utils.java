package com.video.status.storyart.Common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Only one progress dialog is shown at a time; a new one replaces the previous one.
     */
    private static ProgressDialog progressDialog;

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The activity is an AppCompat activity, so its own theme suits AppCompat dialogs.
     */
    public static Context GetDialogContext(Activity activity) {
        return activity;
    }

    public static void progressDialog(Activity activity) {
        progressDialogDismiss();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void progressDialogDismiss() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        progressDialog = null;
    }

    /**
     * A null context (a fragment not attached yet) does nothing.
     */
    public static void setPref(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setPref(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A new file under external storage's Saved folder for the camera to write into.
     */
    public static File getOutputMediaFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Saved");
        if (!dir.exists() && !dir.mkdirs()) {
            Debug.e(TAG, "could not create " + dir.getAbsolutePath());
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The view's pixels as a bitmap, or null when it has no size yet.
     */
    public static Bitmap getCacheBitMap(View view) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap to Dir_saved_path + name + "." + type and returns its absolute path, or
     * null when it could not be written.
     */
    public static String savePicture(Context context, Bitmap bitmap, String name, int quality, String type) {
        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            File dir = new File(ChangeConstants.Dir_saved_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name + "." + type);
            Bitmap.CompressFormat format = "png".equalsIgnoreCase(type) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, quality, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Debug.printStackTrace(context, "savePicture", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        }
    }
}
