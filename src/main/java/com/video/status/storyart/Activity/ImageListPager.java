/*
 * Full-screen swipe viewer over a list of image paths or URLs passed in the launching intent, with
 * delete, save, share and status-send actions for the page on screen. onCreate reads the list, the
 * start index and the tab type, and wires a ViewPager whose adapter loads each entry with Glide,
 * while Imagepath and positionPager follow the selected page. For tab type 1 the actions first
 * fetch the entry through DownloadImage, which hands the bitmap to storeImage, and storeImage then
 * branches on DownloandType, which onClick sets just before the download starts. Other tab types
 * use the entry as a local file directly, and tab type 2 shows delete instead of save.
 */
package com.video.status.storyart.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.video.status.storyart.Common.ChangeConstants;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Common.Utils;
import com.video.status.storyart.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ImageListPager extends LocalActivity implements View.OnClickListener {

    /**
     * Kept in a field so Deleting can call notifyDataSetChanged after the list shrinks.
     */
    ImgPagerAdp mImgPagerAdp;

    /**
     * The entries shown by the pager. The adapter reads this same list, so removing an entry here
     * changes what getCount reports.
     */
    ArrayList<String> imglist;
    File            pictureFile;

    /**
     * Entry of the page on screen. It is set in onCreate, on each page selection and after a
     * delete, and is either passed to the download task or used as a local file path.
     */
    String Imagepath;
    /**
     * Taken from the intent, default 1. Value 1 means entries are downloaded before use, and value
     * 2 shows delete in place of save.
     */
    int               tabtype;
    int               Currentpos;
    LinearLayout ll_delete, ll_share, ll_save,ll_status;
    /**
     * DownloandType tells storeImage what to do once a download finishes: 1 shares, 2 only saves,
     * 3 sends to status. positionPager is the selected index and also names the saved file.
     */
    int DownloandType,positionPager;
    /**
     * Stays "NO" until a delete succeeds, then becomes "YES"; it is written to preferences when
     * the screen closes.
     */
    String flagdelete = "NO";
    TextView txt_header;
    /**
     * Held so that opening a new delete dialog can dismiss the previous one.
     */
    private AlertDialog materialDialog;
    public static int flagad = 1;
    int pagecounter =1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.imagepager);

        Bundle b = getIntent().getExtras();

        if (b != null) {
            imglist = b.getStringArrayList("imagepager");

            Intent i = getIntent();
            Currentpos = i.getIntExtra("currentPos", 0);
            tabtype = i.getIntExtra("tabtype", 1);

        } else {
            finish();
        }

        Debug.e(TAG, "---tabtype---" + tabtype);
        Debug.e(TAG, "---currentPos---" + Currentpos);
        Debug.e(TAG, "---imglist---" + imglist);


        // Set by hand because the page listener below is not notified of the initial jump to
        // Currentpos.
        Imagepath = imglist.get(Currentpos);
        positionPager =Currentpos;

        txt_header = findViewById(R.id.txt_header);

        mImgPagerAdp = new ImgPagerAdp(ImageListPager.this);
        ViewPager vp = findViewById(R.id.pager);
        vp.setAdapter(mImgPagerAdp);
        vp.setCurrentItem(Currentpos);

        // Registered after setCurrentItem, so the jump to the start page never reaches
        // onPageSelected.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Keeps both values on the visible page so every action targets what the user
                // sees.
                Imagepath = imglist.get(position);
                positionPager =position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // show an interstitial on every 7th scroll state change
                Home.adConter++;
                if(Home.adConter % 7  == 0)
                    Home.LoadFBinterstital();

            }

        });


        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        ll_delete = findViewById(R.id.ll_delete);
        ll_share = findViewById(R.id.ll_share);
        ll_save = findViewById(R.id.ll_save);
        ll_status = findViewById(R.id.ll_status);

        ll_delete.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_save.setOnClickListener(this);
        ll_status.setOnClickListener(this);

        if(tabtype == 2) {

            Debug.e(TAG, "---tabtype-IN--" + tabtype);

            ll_save.setVisibility(View.GONE);
            ll_delete.setVisibility(View.VISIBLE);

        }else{

            Debug.e(TAG, "---tabtype OUT---" + tabtype);
            ll_save.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
        }

        // The banner is added only when connected; offline, the container stays empty.
        if (Utils.isInternetConnected(getActivity())) {
            AdView adView;
            adView = new AdView(getActivity(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
    }

    /**
     * Builds each page on demand from imglist, and the inflated page view itself serves as the
     * page's key object.
     */
    class ImgPagerAdp extends PagerAdapter {
        LayoutInflater mLayoutInflater;
        Context mContext;

        public ImgPagerAdp(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imglist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check works because instantiateItem returns the view as its key. The cast
            // expects the item layout's root to be a LinearLayout.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View itemView = mLayoutInflater.inflate(R.layout.pager_list_item, container, false);

            File file = new File(imglist.get(position));
            String fileName = file.getName();

            ImageView imageView = itemView.findViewById(R.id.imageView);
            // Glide accepts either a local path or a URL here and loads it off the UI thread.
            Glide.with(mContext).load(imglist.get(position)).into(imageView);

            // Each page gets its own pinch-to-zoom handler on its ImageView.
            imageView.setOnTouchListener(new ImageMatrixTouchHandler(getActivity()));

            // The adapter must add the page to the container itself; ViewPager does not do it.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page. After a
            // delete, pages past the removed entry then show their new contents instead of stale
            // views.
            return POSITION_NONE;
        }
    }

    /**
     * Writes the bitmap to the file from getOutputMediaFile, then acts on DownloandType as set by
     * the click that started the download.
     */
    private void storeImage(Bitmap bitmapImage) {

        pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.d(TAG, "Error creating media file, check storage permissions: ");
            return;
        }

        try {

            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();


            // This path is rebuilt the same way as in getOutputMediaFile. For example,
            // positionPager 4 gives <external storage>/Saved/Status4.png.
            if(DownloandType == 1) {
                Toast.makeText(getApplicationContext(), "Download completed.", Toast.LENGTH_SHORT).show();
                ShareImage(Environment.getExternalStorageDirectory() + "/Saved/Status" + positionPager + ".png");

            }else if(DownloandType == 2) {
                Toast.makeText(getApplicationContext(), "Successfully Saved.", Toast.LENGTH_SHORT).show();

            }else if(DownloandType == 3) {
                Toast.makeText(getApplicationContext(), "Download completed.", Toast.LENGTH_SHORT).show();
                StatusW(Environment.getExternalStorageDirectory() + "/Saved/Status" + positionPager + ".png");
            }

        } catch (FileNotFoundException e) {
            // Write failures are only logged, and the user sees no message.
            Log.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * Returns <external storage>/Saved/Status<positionPager>.png and creates the folder if needed.
     * It returns null only when mkdirs fails, and saving the same index again overwrites the
     * earlier file.
     */
    private File getOutputMediaFile() {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Saved");

        if (!mediaStorageDir.exists())
            if (!mediaStorageDir.mkdirs()) return null;

        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "Status" + positionPager + ".png");

        return mediaFile;
    }

    @Override
    public void onClick(View v) {
        // DownloandType has to be set before DownlaondImage, because storeImage reads it only when
        // the task completes.
        switch (v.getId()) {

            case R.id.ll_delete:
                ShoeDeleteDialog(positionPager);
                break;

            case R.id.ll_save:
                DownloandType = 2;
                DownlaondImage();
                break;
            case R.id.ll_share:
                if (tabtype == 1){
                    DownloandType = 1;
                    DownlaondImage();
                }else{
                    // For entries that are not downloaded, the local path is shared as it is.
                    ShareImage(Imagepath);
                }
                break;
            case R.id.ll_status:
                // Set in both branches, but only the download path through storeImage reads it.
                DownloandType = 3;
                if (tabtype == 1){
                    DownlaondImage();
                }else{
                StatusW(Imagepath);
                }
                break;
        }
    }

    /**
     * Fetches one URL on a background thread and keeps a progress dialog up from start to finish.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private String TAG = "DownloadImage";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(ImageListPager.this.getActivity());
        }

        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;

            try {
                // A string that is not a valid URL throws here; the catch below handles it and the
                // method returns null.
                InputStream inputStream = new URL(sUrl).openStream();   // Download Image from URL
                // decodeStream returns null when the data is not a decodable image.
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
            return downloadImageBitmap(params[0]);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            Debug.e(TAG,"values--" +values);
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // A null result, from a failed fetch or undecodable data, skips saving without a
            // message. The progress dialog is dismissed in either case.
            if (result != null) {
                storeImage(result);
            }
            Utils.progressDialogDismiss();
        }
    }


    private void DownlaondImage() {

        // Only connectivity is checked here, and the task reports no download error to the user.
        if (Utils.isInternetConnected(getActivity())) {

            DownloadImage dImage = new DownloadImage();
            dImage.execute(Imagepath);

        } else {
            Toast.makeText(getApplicationContext(), "Please Connect the Internet.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends one local file to a single app package as a FileProvider content URI with a read
     * grant.
     */
    private void StatusW(String mPath) {
        try {
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            // This second setType replaces the first, so the intent carries image/jpeg.
            whatsappIntent.setType("image/jpeg");
            // Limits the intent to one package. If that package is not installed, startActivity
            // throws and the catch below only logs it.
            whatsappIntent.setPackage("com.whatsapp");
            // getUriForFile throws IllegalArgumentException when the file is outside the paths
            // configured for this authority.
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(mPath)));
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(whatsappIntent);
        } catch (Exception err) {
            Debug.e(TAG, "ErrorMSG" + err.getMessage());
        }
    }

    private void CopySave(final int position) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {

                File dir = new File(ChangeConstants.Dir_saved_path);

                try {
                    dir.mkdirs();
                    copyFile(imglist.get(position), ChangeConstants.Dir_saved_path);

                } catch (Exception e) {
                    Debug.e(TAG, "Dir--" + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                Utils.setPref(getActivity(), "FLAG_REFRESH_SAVE", 1);
                Toast.makeText(getActivity(), "Successfully Saved.", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    private void ShareImage(String mPath) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Uses the same authority as StatusW, but this method has no catch, so any exception from
        // here propagates to the caller.
        Uri screenshotUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(mPath));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("image/*");
        // The chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(sharingIntent,"Share image via..."));
    }

    /**
     * Deletes the file for the given index. If File.delete returns false, neither the list nor the
     * flag changes.
     */
    private void Deleting(int position) {
        File file = new File(imglist.get(position));

        if (file.delete()) {
            flagdelete = "YES";

            Toast.makeText(getActivity(), "Successfully Deleted.", Toast.LENGTH_SHORT).show();

            // The entry is removed only after the file is gone, so the list matches storage.
            imglist.remove(position);
            if (imglist.size() == 0) {
                // With nothing left to show, the screen closes through onBackPressed so the delete
                // flag is still saved.
                onBackPressed();
            }else{
                mImgPagerAdp.notifyDataSetChanged();
                // onPageSelected runs only when the index changes; the next page now holds it.
                Imagepath = imglist.get(positionPager);
            }

        }
    }

    /**
     * Dismisses, cancels and clears the held dialog; any exception is logged and ignored.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * pos is captured when the dialog opens, and it is deleted only on "Yes".
     */
    private void ShoeDeleteDialog(final int pos) {
        try {
            // Ensures only one delete dialog is held at a time.
            dismissAlertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(Utils.GetDialogContext(getActivity()));
            builder.setTitle("Delete");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Deleting(pos);

                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });

            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            materialDialog = builder.create();
            materialDialog.show();
            // getButton returns null until the dialog is shown, so the colors are applied after
            // show.
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.lite_colorPrimary));
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    // copies the file into destPath, keeping its file name
    public static boolean copyFile(String sourcePath, String destPath) {

        try {
            if (Environment.getExternalStorageDirectory().canWrite()) {
                // Splits the path at the last "/". For example, "/a/b/c.jpg" gives the folder
                // "/a/b" and the name "c.jpg", and the copy keeps that name under destPath. A path
                // with no slash makes substring(0, -1) throw, which returns false.
                int lastSlash = sourcePath.lastIndexOf("/");
                String sourceDir = sourcePath.substring(0, lastSlash);
                String fileName = sourcePath.substring(lastSlash + 1, sourcePath.length());
                File source = new File(sourceDir, fileName);
                File destination = new File(destPath, fileName);

                if (source.exists()) {
                    FileChannel src = new FileInputStream(source).getChannel();
                    FileChannel dst = new FileOutputStream(destination).getChannel();
                    // Copies the whole source, from position 0 up to its size.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
            // Reaching here only means nothing threw; an unwritable storage root or a missing
            // source also arrives here without copying.
            return true;
        } catch (Exception e) {

            return false;
        }
    }

    @Override
    public void onBackPressed() {

        // Stores whether a delete succeeded ("YES" or "NO") under FLAG_REFRESH_PAGER. The back
        // arrow and the last-item delete also end here.
        Utils.setPref(getActivity(), "FLAG_REFRESH_PAGER",flagdelete);
        finish();
    }
}
