/*
 * Screen where the user types a text and turns it into an image. Done copies the trimmed input
 * into a preview TextView. saveTextImage then lays that view out, draws it through
 * Utils.getCacheBitMap and writes a timestamped PNG under getCacheDir, after which the activity
 * finishes with RESULT_OK. Empty input only shows a toast. A failed save leaves the screen open
 * with no result set.
 */
package com.video.status.storyart.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Common.Utils;
import com.video.status.storyart.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Lets the user type a text, renders it to a PNG in the cache folder and returns that file's
 * path as "text_path".
 */
public class TextArt extends LocalActivity implements View.OnClickListener {

    EditText edt_text;
    TextView txt_preview, txt_done;
    View img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_art);

        edt_text = findViewById(R.id.edt_text);
        txt_preview = findViewById(R.id.txt_preview);
        txt_done = findViewById(R.id.txt_done);
        img_back = findViewById(R.id.img_back);

        img_back.setOnClickListener(this);
        txt_done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_done:
                onDone();
                break;
        }
    }

    private void onDone() {
        // Trimming means input made only of spaces counts as empty and is rejected below.
        String text = edt_text.getText().toString().trim();
        if (text.length() == 0) {
            Toast.makeText(getActivity(), "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        // The preview must hold the new text before saveTextImage measures it, because the image
        // is drawn from this view.
        txt_preview.setText(text);
        String path = saveTextImage();
        Debug.e(TAG, "text_path : " + path);
        // On null the activity stays open and no result is set, so the user can press Done again.
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra("text_path", path));
            finish();
        }
    }

    /**
     * Lays the preview out at its wrapped size right away (the new text is not laid out yet),
     * renders it and writes it as PNG into the cache folder. Returns null on failure.
     */
    private String saveTextImage() {
        try {
            // Width cap for the wrapped text. It is the parent's width, or the screen width when
            // the parent is not a ViewGroup or has not been laid out yet (width 0).
            int maxWidth = 0;
            if (txt_preview.getParent() instanceof ViewGroup) {
                maxWidth = ((ViewGroup) txt_preview.getParent()).getWidth();
            }
            if (maxWidth <= 0) {
                maxWidth = getResources().getDisplayMetrics().widthPixels;
            }
            // AT_MOST lets the text wrap up to maxWidth, and UNSPECIFIED lets the height grow with
            // the lines. With a 1080 px cap, a short word measures narrower than 1080, while a
            // long paragraph comes out 1080 wide and several lines tall.
            txt_preview.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int left = txt_preview.getLeft();
            int top = txt_preview.getTop();
            // Keeping the current left and top only resizes the view. getCacheBitMap reads
            // getWidth and getHeight, which stay 0 until layout, and it would return null without
            // this step.
            txt_preview.layout(left, top, left + txt_preview.getMeasuredWidth(), top + txt_preview.getMeasuredHeight());

            Bitmap bitmap = Utils.getCacheBitMap(txt_preview);
            if (bitmap == null) {
                return null;
            }
            // The millisecond timestamp gives each save its own file name, so an earlier image is
            // not replaced.
            File file = new File(getCacheDir(), "text_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return null;
    }
}
