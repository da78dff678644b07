/*
 * Touch listener that changes a view's own translation and scale properties. ACTION_DOWN starts a
 * drag. A second finger switches to pinch scaling, measured against the spacing and scale at that
 * moment. Lifting any finger stops both until the next move. The gesture state is held in the
 * listener's fields between events, and onTouch returns true for every event so the view receives
 * the rest of the gesture.
 */
package com.video.status.storyart.Common.ZoomViews;

import android.view.MotionEvent;
import android.view.View;

import com.video.status.storyart.Common.Debug;

/**
 * Moves the touched view with one finger and scales it with two. Every event is also handed to
 * the MyTouchListener given to the constructor.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private MyTouchListener myTouchListener;
    private float lastRawX, lastRawY;
    private boolean isDragging = false;
    private boolean isScaling = false;
    /**
     * startScale starts at 1, the view's unscaled size, and is replaced with the view's current
     * scale when a pinch begins.
     */
    private float startSpacing, startScale = 1f;

    public MultiTouchListener(MyTouchListener myTouchListener) {
        this.myTouchListener = myTouchListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw (screen) coordinates do not shift when the view itself moves.
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    isDragging = true;
                    isScaling = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        // Local spacing times the current scale is the on-screen spacing.
                        startSpacing = spacing(event) * v.getScaleX();
                        startScale = v.getScaleX();
                        // A spacing of zero, with both fingers at one point, leaves scaling off.
                        // This keeps the division in ACTION_MOVE away from zero.
                        isScaling = startSpacing > 0;
                        isDragging = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isScaling && event.getPointerCount() >= 2) {
                        float spacing = spacing(event) * v.getScaleX();
                        if (spacing > 0) {
                            // The new scale is the start scale times the ratio of the current
                            // on-screen spacing to the starting one. For example, a start spacing
                            // of 200 at scale 1 that grows to 300 gives scale 1.5.
                            float scale = startScale * spacing / startSpacing;
                            v.setScaleX(scale);
                            v.setScaleY(scale);
                        }
                    } else if (event.getPointerCount() == 1) {
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        if (isDragging) {
                            v.setTranslationX(v.getTranslationX() + rawX - lastRawX);
                            v.setTranslationY(v.getTranslationY() + rawY - lastRawY);
                        }
                        // The position is recorded even when not dragging. After a finger lifts,
                        // the first one-finger move only sets this base, so the view does not
                        // jump.
                        lastRawX = rawX;
                        lastRawY = rawY;
                        isDragging = true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The drag starts again from the remaining finger's next position.
                    isScaling = false;
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isScaling = false;
                    isDragging = false;
                    break;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        // The callback runs after the view has been moved or scaled, and also when the handling
        // above threw.
        if (myTouchListener != null) {
            myTouchListener.callback(v, event);
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
