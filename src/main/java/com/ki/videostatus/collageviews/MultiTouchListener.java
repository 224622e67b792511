/*
 * Tracks the last raw finger position for dragging, and the finger gap and the scale at the moment
 * a second finger lands for pinching. Every event is consumed so the view keeps receiving the rest
 * of the gesture.
 */
package com.ki.videostatus.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger and scales it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * NaN means there is no anchor yet, so the next single-finger move only records a position
     * instead of making the view jump.
     */
    private float lastX = Float.NaN, lastY = Float.NaN;
    private float startSpan, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left on the view becomes the new anchor at the next move
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpan > 0) {
                        // The scale follows the gap's ratio to its size when the pinch started: a
                        // 100 px gap at scale 1.0 growing to 150 px gives 1.5. A start gap of zero
                        // is skipped so the division never uses it.
                        float scale = startScale * span(event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    if (!Float.isNaN(lastX)) {
                        // Raw screen coordinates are used because the view's own coordinates shift
                        // as it is translated and scaled.
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
