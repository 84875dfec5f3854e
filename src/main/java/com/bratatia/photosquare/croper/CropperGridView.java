/*
 * Draws two vertical and two horizontal lines at the thirds of the view while the grid is enabled,
 * with a stroke one density unit wide; otherwise it draws nothing.
 */
package com.bratatia.photosquare.croper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rule-of-thirds grid shown over the photo while it is moved or zoomed. Not clickable, so
 * touches reach the photo below.
 */
public class CropperGridView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowGrid;

    public CropperGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x99FFFFFF);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setShowGrid(boolean show) {
        // Redraws only when the flag actually changes.
        if (mShowGrid != show) {
            mShowGrid = show;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowGrid)
            return;
        float w = getWidth(), h = getHeight();
        for (int i = 1; i < 3; i++) {
            // On a 900 px wide view the vertical lines fall at 300 and 600.
            canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, mPaint);
            canvas.drawLine(0, h * i / 3f, w, h * i / 3f, mPaint);
        }
    }
}
