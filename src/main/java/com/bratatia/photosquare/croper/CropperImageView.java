package com.bratatia.photosquare.croper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Photo that the user drags with one finger and zooms with a pinch. Placed by its matrix.
 */
public class CropperImageView extends ImageView {

    public interface GestureCallback {
        void onGestureStarted();

        void onGestureCompleted();
    }

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private GestureCallback mCallback;
    private boolean mFit = true;
    private float mLastX, mLastY;

    public CropperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                mMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mScaleDetector.setQuickScaleEnabled(false);
    }

    public void setGestureCallback(GestureCallback callback) {
        mCallback = callback;
    }

    /**
     * Remembers the mode (true: fit inside, false: fill and crop) and applies it.
     */
    public void setMode(boolean fit) {
        mFit = fit;
        applyMode();
    }

    /**
     * Scales the photo by min (fit) or max (fill) of the two side ratios and centres it.
     * Does nothing without a photo or a size; onSizeChanged calls it again.
     */
    public void applyMode() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        if (d == null || w <= 0 || h <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
            return;
        float bw = d.getIntrinsicWidth(), bh = d.getIntrinsicHeight();
        float s = mFit ? Math.min(w / bw, h / bh) : Math.max(w / bw, h / bh);
        mMatrix.setScale(s, s);
        mMatrix.postTranslate((w - bw * s) / 2f, (h - bh * s) / 2f);
        setImageMatrix(mMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMode();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setFocus(event, -1);
                if (mCallback != null)
                    mCallback.onGestureStarted();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                setFocus(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                setFocus(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE: {
                // The photo follows the finger (or the middle of the fingers); the pinch then
                // zooms about that point.
                float x = mLastX, y = mLastY;
                setFocus(event, -1);
                mMatrix.postTranslate(mLastX - x, mLastY - y);
                setImageMatrix(mMatrix);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCallback != null)
                    mCallback.onGestureCompleted();
                break;
        }
        mScaleDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Stores the mean position of the pointers, leaving out the one at index skip.
     */
    private void setFocus(MotionEvent event, int skip) {
        float sx = 0, sy = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sx += event.getX(i);
                sy += event.getY(i);
                n++;
            }
        }
        if (n > 0) {
            mLastX = sx / n;
            mLastY = sy / n;
        }
    }
}
