/*
 * Runs an editor screen that places user photos into one or two slots over a frame image, adds
 * text stickers, and saves the composed layout as a picture. onCreate reads the frame path and tab
 * type from the launching intent and wires the buttons. A slot button records the target slot in
 * flagimage, opens a camera or gallery chooser, and onActivityResult resolves the picked image
 * into fileUri before Crop_Image loads it into that slot. Text comes back from TextArt as a file
 * path that becomes a StickerView on canvasView. Saving snapshots layout_main_frame on a
 * background task and finishes the activity on success.
 */
package com.video.status.storyart.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Common.UriHelper;
import com.video.status.storyart.Common.Utils;
import com.video.status.storyart.Common.ZoomViews.MultiTouchListener;
import com.video.status.storyart.Common.ZoomViews.MyTouchListener;
import com.video.status.storyart.Common.stickerview.StickerView;
import com.video.status.storyart.R;

import java.io.File;
import java.util.ArrayList;

public class StoryArtEditor extends LocalActivity implements View.OnClickListener {
    /**
     * Static, and assigned to the concrete class name only in onCreate, so it is null until the
     * first instance is created.
     */
    public static String TAG;
    String frampath;
    ImageView img_back, img_one, img_two, img_frame, img_add_text, img_save;
    RelativeLayout canvasView, layout_main_frame;
    /**
     * Passed with photo_type to Utils.savePicture; 100 with "png" is the pair every save in this
     * class uses.
     */
    private int image_quality = 100;
    private String photo_type = "png";
    /**
     * Computed once when the activity object is built, as seconds rather than milliseconds: 123456
     * ms gives "Status_123". Every save from the same instance reuses this name.
     */
    private String file_name = "Status_" + System.currentTimeMillis() / 1000;
    /**
     * Holds the image file for the slot being filled: set before the camera launches, replaced by
     * a resolved path on return, then read by Crop_Image.
     */
    File fileUri;
    /**
     * Chosen slot for the next picked photo; Crop_Image treats 1 as the first slot and any other
     * value, including the default 0, as the second.
     */
    int flagimage;
    ImageView img_clip1, img_clip_close1, img_clip2, img_clip_close2;
    String tabtype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storyart_editor);
        TAG = getClass().getName();

        // The frame path is required. Without the "image_uri" extra the screen finishes, and the
        // return keeps the rest of setup from running with a null frampath.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            frampath = getIntent().getExtras().getString("image_uri");
            tabtype = getIntent().getExtras().getString("tabtype");
        } else {
            finish();
            return;
        }

        canvasView = findViewById(R.id.canvasView);
        layout_main_frame = findViewById(R.id.layout_main_frame);
        img_frame = findViewById(R.id.img_frame);
        img_one = findViewById(R.id.img_one);
        img_two = findViewById(R.id.img_two);
        img_add_text = findViewById(R.id.img_add_text);
        img_back = findViewById(R.id.img_back);
        img_save = findViewById(R.id.img_save);

        img_clip1 = findViewById(R.id.img_clip1);
        img_clip2 = findViewById(R.id.img_clip2);

        img_clip_close1 = findViewById(R.id.img_clip_close1);
        img_clip_close2 = findViewById(R.id.img_clip_close2);
        // Close buttons start hidden because both slots are empty; Crop_Image shows the one for a
        // filled slot.
        img_clip_close1.setVisibility(View.GONE);
        img_clip_close2.setVisibility(View.GONE);

        img_clip1.setOnClickListener(this);
        img_clip2.setOnClickListener(this);

        img_clip_close1.setOnClickListener(this);
        img_clip_close2.setOnClickListener(this);

        img_add_text.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_save.setOnClickListener(this);

        // Tab type "1" means a single-photo layout, so the second slot and both of its buttons are
        // hidden.
        if (tabtype.equals("1")) {
            img_two.setVisibility(View.GONE);
            img_clip_close2.setVisibility(View.GONE);
            img_clip2.setVisibility(View.GONE);
        }

        Glide.with(getActivity()).load(frampath).into(img_frame);


        // The banner ad is only created and loaded when a connection is present; otherwise
        // banner_container is left empty.
        if (Utils.isInternetConnected(getActivity())) {
            AdView adView = new AdView(getActivity(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

    }


    @Override
    public void onClick(View v) {
        // Every button first takes the current sticker out of edit mode, so a sticker selected
        // earlier is not left in edit state when a photo is picked or the layout is saved.
        resetFocousofStiker();
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_clip1:
                flagimage = 1;
                onClickPickPhoto();
                break;
            case R.id.img_clip2:
                flagimage = 2;
                onClickPickPhoto();
                break;
            case R.id.img_clip_close1:
                // Clearing a slot sets a transparent image and swaps the close button back to the
                // pick button. The touch listener added in Crop_Image stays attached.
                img_one.setImageResource(android.R.color.transparent);
                img_clip1.setVisibility(View.VISIBLE);
                img_clip_close1.setVisibility(View.GONE);
                break;

            case R.id.img_clip_close2:
                img_two.setImageResource(android.R.color.transparent);
                img_clip2.setVisibility(View.VISIBLE);
                img_clip_close2.setVisibility(View.GONE);
                break;
            case R.id.img_add_text:
                // Request code 444 links this launch to the text branch of onActivityResult.
                startActivityForResult(new Intent(getActivity(), TextArt.class), 444);
                break;
            case R.id.img_save:
                // The pick and close buttons are hidden before the snapshot is taken. They are not
                // shown again here, because a successful save finishes the activity.
                img_clip1.setVisibility(View.GONE);
                img_clip_close1.setVisibility(View.GONE);
                img_clip2.setVisibility(View.GONE);
                img_clip_close2.setVisibility(View.GONE);
                new SaveFilesTask().execute(layout_main_frame);
                break;
        }
    }

    public void onClickPickPhoto() {
        // Builds a full-screen dialog with a transparent background. The content is only set and
        // shown when the dialog has a window, so with no window nothing appears.
        final Dialog dialog = new Dialog(Utils.GetDialogContext(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            View view = getLayoutInflater().inflate(R.layout.dialog_pick_photo, null);
            ImageView iv_close_dialog = view.findViewById(R.id.iv_close_dialog);
            LinearLayout ll_select_from_camera = view.findViewById(R.id.ll_select_from_camera);
            LinearLayout ll_select_from_gallery = view.findViewById(R.id.ll_select_from_gallery);

            dialog.setContentView(view);
            dialog.show();

            iv_close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_select_from_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option dismisses the dialog before starting the picker, so the dialog
                    // is gone when the result returns.
                    dialog.dismiss();
                    Image_From_Gallery();
                }
            });

            ll_select_from_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Image_From_Camera();
                }
            });

        }
    }


    /**
     * Starts the camera with a target file made in advance. onActivityResult (code 191) expects
     * fileUri to point to that file.
     */
    public void Image_From_Camera() {

        try {
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // Set before the intent is sent, so onActivityResult can check whether the camera
            // wrote to this file.
            fileUri = Utils.getOutputMediaFile();
            // From API 24, where a plain file uri may not leave the app, the camera gets a content
            // uri from FileProvider. The authority must be the package name plus ".provider",
            // matching the provider declared for this app. Older versions get a plain file uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Debug.e(TAG, "SDK >= N 24");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", fileUri));
            } else {
                Debug.e(TAG, "SDK: " + Build.VERSION.SDK_INT);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileUri));
            }
            // Any failure, such as no activity able to handle the capture intent, is caught and
            // logged, and no result arrives.
            startActivityForResult(intent, 191);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void Image_From_Gallery() {

        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityForResult(intent, 292);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        String selectedImagePath = "";
        // Code 191 is the camera. A file already written at fileUri is used as it is; otherwise
        // the path comes from the uri in the returned data.
        if (requestCode == 191) {
            if (resultCode == RESULT_OK) {

                if (fileUri != null && fileUri.exists()) {

                } else {
                    // Camera did not write to the requested file; fall back to the returned uri
                    if (data != null) {
                        if (data.getData() != null) {
                            Uri tmp_fileUri = data.getData();
                            Debug.e(TAG, "fileUri Temp : " + tmp_fileUri.getPath());
                            selectedImagePath = UriHelper.getPath(getActivity(), tmp_fileUri);
                            if (selectedImagePath != null && selectedImagePath.length() != 0) {
                                fileUri = new File(selectedImagePath);
                                Debug.e(TAG, "fileUri : " + fileUri.getAbsolutePath());
                            }
                        }
                    }
                }
                // Called even when no path was resolved. Crop_Image then checks that the file
                // exists and shows a toast if it does not.
                Crop_Image();
            }
        } else if (requestCode == 292) {
            if (resultCode == RESULT_OK) {
                // If the returned uri cannot be turned into a non-empty path, fileUri is left
                // unchanged before Crop_Image runs.
                if (data != null && data.getData() != null) {
                    Uri tmp_fileUri = data.getData();
                    Debug.e(TAG, "tmp_fileUri : " + tmp_fileUri.getPath());
                    selectedImagePath = UriHelper.getPath(getActivity(), tmp_fileUri);
                    if (selectedImagePath != null && selectedImagePath.length() != 0) {
                        Debug.e(TAG, "selectedImagePath : " + selectedImagePath);
                        fileUri = new File(selectedImagePath);
                        Debug.e(TAG, "fileUri : " + fileUri.getAbsolutePath());
                    }

                }
                Crop_Image();
            }
        } else if (requestCode == 444) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("text_path")) {
                    selectedImagePath = data.getStringExtra("text_path");
                    if (selectedImagePath != null && selectedImagePath.length() != 0) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath);
                            if (bitmap != null) {
                                Debug.e(TAG, "decodeFile getHeight is " + bitmap.getHeight());
                                Debug.e(TAG, "decodeFile getHeight is " + bitmap.getWidth());
                                initBitmapofStiker(bitmap);
                            }
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void Crop_Image() {
        // Loads the chosen file into the slot named by flagimage with center crop, then makes that
        // slot draggable and zoomable and swaps its pick button for a close button.
        if (fileUri != null && fileUri.exists()) {
            String file_path = fileUri.getAbsolutePath();
            Debug.e(TAG, "file_path::" + file_path);
            if (flagimage == 1) {
                Glide.with(getActivity()).load(file_path).centerCrop().into(img_one);
                // The photo only becomes touch-movable once it is loaded. Each reload attaches a
                // new MultiTouchListener that reports to myTouchListener.
                img_one.setOnTouchListener(new MultiTouchListener(myTouchListener));
                img_clip1.setVisibility(View.GONE);
                img_clip_close1.setVisibility(View.VISIBLE);
            } else {
                Glide.with(getActivity()).load(file_path).centerCrop().into(img_two);
                img_two.setOnTouchListener(new MultiTouchListener(myTouchListener));
                img_clip2.setVisibility(View.GONE);
                img_clip_close2.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Picture not exist in memory card", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Touches on a slot photo only matter on ACTION_DOWN, where they clear sticker edit mode; the
     * switch cases take no action.
     */
    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View v, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                resetFocousofStiker();
            }

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
    };

    /**
     * Set when a sticker is added or edited and cleared after a successful save; nothing in this
     * class reads it.
     */
    boolean isEditChange = false;

    /**
     * Wraps the bitmap in a StickerView that fills canvasView and is centered, adds it on top of
     * the views already there, records it in mViews, and makes it the only sticker in edit mode.
     */
    public void initBitmapofStiker(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                isEditChange = true;
                final StickerView stickerView = new StickerView(this);
                stickerView.setBitmap(bitmap);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // The delete callback removes this sticker from both the tracking list and
                        // the canvas.
                        mViews.remove(stickerView);
                        canvasView.removeView(stickerView);

                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // mCurrentView was set by setCurrentEdit when this or an earlier sticker
                        // was added, so the previous sticker leaves edit mode before the tapped
                        // one enters it.
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        isEditChange = true;
                        mCurrentView.setInEdit(true);
                    }
                });
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                param.addRule(RelativeLayout.CENTER_IN_PARENT);
                canvasView.addView(stickerView, param);
                mViews.add(stickerView);
                setCurrentEdit(stickerView);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * Stickers currently on the canvas, in the order they were added; entries are removed when
     * their delete control is used.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private StickerView mCurrentView;

    /**
     * Keeps at most one sticker in edit mode: the previous current sticker is switched off before
     * the new one is switched on.
     */
    private void setCurrentEdit(StickerView stickerView) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            mCurrentView = stickerView;
            stickerView.setInEdit(true);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Leaves mCurrentView set, so the same sticker can be switched back into edit mode by its
     * onEdit callback.
     */
    public void resetFocousofStiker() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }


    /**
     * Takes the layout as its parameter and returns the saved path, or null when no bitmap is
     * produced or saving throws.
     */
    private class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {

        public SaveFilesTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is dismissed in onPostExecute whether or not the save
            // succeeded.
            Utils.progressDialog(getActivity());
        }

        @Override
        protected String doInBackground(RelativeLayout... params) {
            String path = null;
            try {
                // Renders the passed layout to a bitmap off the UI thread; a null bitmap skips
                // saving and yields a null path.
                Bitmap bitmap = Utils.getCacheBitMap(params[0]);
                if (bitmap != null) {
                    path = Utils.savePicture(getActivity(), bitmap, file_name, image_quality, photo_type);
                }
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return path;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Utils.progressDialogDismiss();
                // Only a non-empty path counts as success and closes the editor; on failure the
                // dialog closes and the editor stays open.
                if (result != null && result.length() != 0) {
                    isEditChange = false;

                    getActivity().finish();

                }
            } catch (Exception e) {

            }
        }
    }

}
