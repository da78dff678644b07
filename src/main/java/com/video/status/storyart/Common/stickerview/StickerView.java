/*
 * Custom view that holds one bitmap positioned by a Matrix. placeBitmap sets the first
 * fit-and-centre transform once the view has a size, and onTouchEvent then adds translations and
 * pinch scales to that same matrix. onDraw draws through the matrix and, in edit mode, uses
 * getBitmapRect to put the border and the cross-marked handle on the mapped bounds. The
 * OperationListener only hears of handle taps and touches inside the bitmap. The view never
 * changes its own edit state or removes itself. placeBitmap is called from setBitmap,
 * onSizeChanged, onDraw and onTouchEvent, so whichever of these first runs with a non-zero size
 * does the placing.
 */
package com.video.status.storyart.Common.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.video.status.storyart.Common.Debug;

/**
 * Shows one bitmap that can be dragged with one finger and scaled with two. While in edit it
 * draws a border around the bitmap and a delete handle at its top-left corner. Touches outside
 * the bitmap are not taken, so the views beneath still receive them.
 */
public class StickerView extends View {

    private static final String TAG = "StickerView";

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Guards placeBitmap so that later calls do not undo the user's moves and scales. setBitmap
     * clears it so that a new bitmap is fitted again.
     */
    private boolean isPlaced = false;
    private boolean isInEdit = false;
    private OperationListener operationListener;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels. It is both the drawn radius of the delete handle and its touch radius.
     */
    private final float handleRadius;

    private boolean isDragging = false;
    private boolean isScaling = false;
    /**
     * lastSpacing is refreshed on every move, so scaling is applied in small steps rather than
     * measured from the start of the pinch.
     */
    private float lastX, lastY, lastSpacing;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.RED);
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(2 * density);
        crossPaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        isPlaced = false;
        placeBitmap();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Centres the bitmap in the view, shrinking it to fit when it is larger than the view.
     */
    private void placeBitmap() {
        if (mBitmap == null || isPlaced || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The fit scale is capped at 1, so small bitmaps keep their size. For example, a 2000x1000
        // bitmap in a 1000x1000 view gets min(1, 0.5, 1) = 0.5, is drawn 1000x500 and is offset by
        // (0, 250).
        float scale = Math.min(1f, Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight()));
        matrix.reset();
        // Scaling is applied before the translation, so the centring offset is in view pixels and
        // is not itself scaled.
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f, (getHeight() - mBitmap.getHeight() * scale) / 2f);
        isPlaced = true;
        Debug.e(TAG, "placeBitmap scale : " + scale);
    }

    private RectF getBitmapRect() {
        // Maps the bitmap's own bounds through the matrix to get where it is drawn now. Only
        // scales and translations are applied, so the mapped rectangle is exact.
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Places the bitmap here when setBitmap came before the first layout. Later size changes
        // do not re-place it, because isPlaced stays true.
        placeBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        // Covers a bitmap that was set before the view had a size.
        placeBitmap();
        canvas.drawBitmap(mBitmap, matrix, bitmapPaint);
        if (isInEdit) {
            RectF rect = getBitmapRect();
            canvas.drawRect(rect, borderPaint);
            canvas.drawCircle(rect.left, rect.top, handleRadius, handlePaint);
            // Each arm of the cross reaches 0.45 of the handle radius from the corner in both
            // directions.
            float d = handleRadius * 0.45f;
            canvas.drawLine(rect.left - d, rect.top - d, rect.left + d, rect.top + d, crossPaint);
            canvas.drawLine(rect.left - d, rect.top + d, rect.left + d, rect.top - d, crossPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        placeBitmap();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                RectF rect = getBitmapRect();
                // The handle is tested before the bitmap bounds, so the part of it outside the
                // bitmap still counts. A handle hit only reports the delete and starts no drag.
                if (isInEdit && Math.hypot(x - rect.left, y - rect.top) <= handleRadius) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (!rect.contains(x, y)) {
                    // Returning false on the down event means no later events of this gesture
                    // reach this view.
                    return false;
                }
                if (operationListener != null) {
                    operationListener.onEdit(this);
                }
                isDragging = true;
                isScaling = false;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastSpacing = spacing(event);
                    isScaling = lastSpacing > 0;
                    isDragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScaling && event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    if (spacing > 0) {
                        RectF r = getBitmapRect();
                        float ratio = spacing / lastSpacing;
                        // Scales about the bitmap's current centre by the change since the last
                        // move. For example, spacing going from 100 to 120 gives a ratio of 1.2,
                        // and a next move still at 120 gives 1.0.
                        matrix.postScale(ratio, ratio, r.centerX(), r.centerY());
                        invalidate();
                        lastSpacing = spacing;
                    }
                } else if (isDragging) {
                    // The finger's movement since the last event, in view coordinates, which
                    // changes to the matrix do not affect.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isScaling = false;
                if (event.getPointerCount() == 2) {
                    // The drag goes on with the finger that stays down.
                    int index = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                    isDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                isScaling = false;
                break;
        }
        // Once the down event has been accepted, returning true keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    private float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
