/*
 * Shows a two-column grid of 103 remote images and handles item actions by opening a pager or by
 * downloading the tapped image. onCreateView fills the static ImagePaths list and the adapter, and
 * a touch listener records the URL of the tapped cell in singleimgpath. CliclItems then receives a
 * position string and an action type, keeps both in static fields, and either opens the pager or
 * starts DownloadImage on that URL. When the download finishes, storeImage writes a PNG named
 * after the position and uses the stored type to pick the follow-up. All of this state is static
 * and is reached through the context field set in onCreateView.
 */
package com.video.status.storyart.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.video.status.storyart.Activity.Adpter.ADPimage;
import com.video.status.storyart.Activity.ImageListPager;
import com.video.status.storyart.Common.ChangeConstants;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Common.Utils;
import com.video.status.storyart.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ImageList extends BaseFragment {
    /**
     * Action code from the last CliclItems call; storeImage reads it only after the background
     * download ends, to choose the step after saving (1, 2 or 3).
     */
    static int DownloandType = 0;
    /**
     * Child view and adapter position of the last tap, written by the intercept listener below.
     */
    View ChildView1;
    int rvimPosition1;
    ADPimage aDPimage;
    /**
     * Set to the hosting activity in onCreateView; every static method below uses it for toasts,
     * intents and the progress dialog, so onCreateView must run before them.
     */
    public static Context context;
    /**
     * singleimgpath is the URL of the last tapped cell and is what gets downloaded;
     * positionImgpath is the position string from the last CliclItems call and becomes part of the
     * saved file name.
     */
    static String singleimgpath, positionImgpath;
    public static String TAG;
    public static ArrayList<String> ImagePaths = new ArrayList<>();
    public static File pictureFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_list, container, false);
        TAG = getClass().getName();
        context = getActivity();
        // Clearing first keeps the list at 103 entries when the view is recreated, instead of
        // appending a second copy.
        ImagePaths.clear();
        // The bound is inclusive: indices 0 to 102 give 103 URLs, and adapter position n maps to
        // ImagePaths entry n.
        for (int i = 0; i <= 102; i++) {
            ImagePaths.add("http://status.example/Status/Images/1%20(" + i + ").jpg");
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        aDPimage = new ADPimage(getActivity());
        recyclerView.setAdapter(aDPimage);
        aDPimage.addAll(ImagePaths);
        recyclerView.addOnItemTouchListener(
                new RecyclerView.OnItemTouchListener() {
                    // With onSingleTapUp returning true, the detector reports true on the release
                    // of a single tap, while the down event, scrolls and flings report false, so
                    // only taps change the recorded cell.
                    GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }

                    });

                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                        ChildView1 = rv.findChildViewUnder(e.getX(), e.getY());
                        if (ChildView1 != null && gestureDetector.onTouchEvent(e)) {
                            rvimPosition1 = rv.getChildAdapterPosition(ChildView1);
                            singleimgpath = ImagePaths.get(rvimPosition1);
                        }
                        return false;

                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                }
        );

        return rootView;
    }

    /**
     * Type 1 opens ImageListPager with the whole URL list, the position parsed as an int (it must
     * be numeric, e.g. "7" gives currentPos 7) and tab type 1. Any other type downloads
     * singleimgpath, which needs a tap already recorded by the grid listener, and only while Utils
     * reports a connection; otherwise a toast asks for one.
     */
    public static void CliclItems(String position, int type) {
        Debug.e(TAG, "CLICK singleimgpath-------->" + singleimgpath);
        Debug.e(TAG, "CLICK position-------->" + position);
        Debug.e(TAG, "CLICK type-------->" + type);
        // Stored because storeImage runs later, after the background task, and reads both values.
        positionImgpath = position;
        DownloandType = type;
        if (type == 1) {
            Intent intent = new Intent(context, ImageListPager.class);
            intent.putExtra("imagepager", ImagePaths);
            intent.putExtra("currentPos", Integer.parseInt(position));
            intent.putExtra("tabtype", 1);
            context.startActivity(intent);
        } else {
            boolean isInternet = Utils.isInternetConnected(context);
            if (isInternet) {
                new DownloadImage().execute(singleimgpath);
            } else {
                Toast.makeText(context, "Please Connect the Internet.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes one URL: onPreExecute shows the progress dialog on the main thread, doInBackground
     * fetches and decodes the image, and onPostExecute saves it and dismisses the dialog. The
     * dialog is opened on context cast to Activity, so context must be an activity.
     */
    static public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private String TAG = "DownloadImage";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog((Activity) context);
        }

        /**
         * Returns null when opening or reading the URL throws, or when BitmapFactory cannot decode
         * the data it gets.
         */
        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;
            try {
                InputStream inputStream = new URL(sUrl).openStream();   // Download Image from URL
                bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                inputStream.close();
            } catch (Exception e) {
                Log.d(TAG, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first argument is used.
            return downloadImageBitmap(params[0]);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            Debug.e(TAG, "values--" + values);

        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            // storeImage logs and returns on a null bitmap, so the dialog is dismissed after a
            // failed download as well.
            storeImage(bmp);
            Utils.progressDialogDismiss();
        }
    }

    /**
     * Writes the bitmap as PNG to the file from getOutputMediaFile (PNG is lossless, so the
     * quality value 100 is ignored), then acts on DownloandType: 1 only toasts, 2 toasts and opens
     * a share chooser, 3 toasts and sends the file to one fixed app package; any other value saves
     * without a message. A null image or a folder that cannot be made stops before writing.
     */
    public static void storeImage(Bitmap image) {
        if (image == null) {
            Log.d(TAG, "Error downloading image");
            return;
        }
        pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.d(TAG, "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            if (DownloandType == 1) {
                Toast.makeText(context, "Download completed.", Toast.LENGTH_SHORT).show();
            } else if (DownloandType == 2) {
                Toast.makeText(context, "Successfully Saved.", Toast.LENGTH_SHORT).show();
                // Both follow-up paths rebuild the name Status<positionImgpath>.png that
                // getOutputMediaFile used; position "12" gives Status12.png.
                ImageList.ShareImage(ChangeConstants.Dir_saved_path + "Status" + positionImgpath + ".png");
            } else if (DownloandType == 3) {
                Toast.makeText(context, "Download completed.", Toast.LENGTH_SHORT).show();
                ImageList.StatusW(Environment.getExternalStorageDirectory() + "/Saved/Status" + positionImgpath + ".png");
            }
        } catch (FileNotFoundException e) {
            Log.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * Returns null only when the folder is missing and cannot be created. For example,
     * positionImgpath "5" gives <external storage>/Saved/Status5.png.
     */
    public static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Saved");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "Status" + positionImgpath + ".png");
        return mediaFile;
    }

    /**
     * Sends an ACTION_SEND for the file limited to one fixed app package, granting read access
     * through a FileProvider URI whose authority is the app package name plus ".provider"; the
     * second setType replaces the first. Any failure, such as that app being absent or the file
     * lying outside the provider's configured paths, is caught and logged.
     */
    static public void StatusW(String filePath) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.setType("image/jpeg");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath)));
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(sendIntent);
        } catch (Exception e) {
            Debug.e(TAG, "ErrorMSG" + e.getMessage());
        }
    }

    /**
     * Uses the same FileProvider URI and read grant as StatusW but lets the user choose any app,
     * and catches nothing, so an exception from getUriForFile or startActivity reaches the caller.
     */
    static public void ShareImage(String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath)));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "Share image via..."));
    }

    private void refresh() {
        getFragmentManager()
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commit();
    }

    /**
     * Called as this tab becomes the visible one; releasing all videos stops any playback from the
     * video player library while images are shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // fragment became visible
            Debug.e(TAG, "----TAB1 setUserVisibleHint");
            JCVideoPlayer.releaseAllVideos();
        }
    }

}
