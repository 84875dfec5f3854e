package com.bratatia.photosquare.stickey;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bratatia.photosquare.croper.CropperGridView;
import com.bratatia.photosquare.croper.CropperImageView;

/**
 * The square photo area: a movable photo with a rule-of-thirds grid drawn over it.
 */
public class CropperView extends FrameLayout {
    private final CropperImageView mImageView;
    private final CropperGridView mGridView;

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new CropperImageView(context, null);
        mGridView = new CropperGridView(context, null);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the bitmap placed by the last chosen mode (fit or crop).
     */
    public void setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        mImageView.applyMode();
    }

    /**
     * The whole photo, centred inside the square.
     */
    public void fitToCenter() {
        mImageView.setMode(true);
    }

    /**
     * The photo fills the square, centred; the overflow is cut.
     */
    public void cropToCenter() {
        mImageView.setMode(false);
    }

    public CropperImageView getmImageView() {
        return mImageView;
    }

    public CropperGridView getmGridView() {
        return mGridView;
    }
}
