/*
 * Draws a row of colour cells and tracks one selected colour. The selection is kept as a colour
 * value, not an index, so every cell holding that value draws as selected and a value not in the
 * list selects none; mSelected starts at 0. Touch maps the finger's x to a cell. The listener
 * hears only changes made by touch, never those made by setSelectedColor.
 */
package com.bratatia.photosquare.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A strip of equal colour cells across the width. The selected cell is full height with a
 * contrasting border, the others are shorter. Touching a cell selects its colour.
 */
public class LineColorPicker extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int[] mColors = new int[0];
    private int mSelected;
    private OnColorChangedListener mListener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setColors(int[] colors) {
        mColors = colors == null ? new int[0] : colors;
        invalidate();
    }

    /**
     * Marks the colour as selected without telling the listener.
     */
    public void setSelectedColor(int color) {
        mSelected = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mColors.length;
        if (n == 0)
            return;
        // Example: a width of 300 with 6 colours gives 50 px cells; a height of 60 gives an inset
        // of 10, so unselected cells span 10..50 while the selected one spans 0..60.
        float cell = getWidth() / (float) n, h = getHeight(), inset = h / 6f;
        for (int i = 0; i < n; i++) {
            boolean sel = mColors[i] == mSelected;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColors[i]);
            canvas.drawRect(i * cell, sel ? 0 : inset, (i + 1) * cell, sel ? h : h - inset, mPaint);
            if (sel) {
                float b = mDensity;
                int c = mColors[i];
                // Weighted brightness with weights 299, 587 and 114 out of 1000; a sum above
                // 160000 means a weighted average over 160. Yellow (255,255,0) gives 225930 and a
                // black border; red (255,0,0) gives 76245 and a white border.
                boolean light = Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 > 160000;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(2 * b);
                mPaint.setColor(light ? Color.BLACK : Color.WHITE);
                // The rectangle sits one density unit inside the cell, so the 2-unit stroke
                // centred on it stays within the cell.
                canvas.drawRect(i * cell + b, b, (i + 1) * cell - b, h - b, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Other actions, an empty list or a zero width skip selection; the event still counts as
        // handled when there are colours, so the rest of the gesture keeps arriving here.
        if (mColors.length == 0 || getWidth() <= 0
                || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP))
            return mColors.length > 0;
        // x 130 on a 300 px strip of 6 colours gives 130*6/300 = 2.6, which is cell 2; a finger
        // dragged past either end is clamped to the first or last cell.
        int i = (int) (event.getX() * mColors.length / getWidth());
        int c = mColors[Math.max(0, Math.min(mColors.length - 1, i))];
        if (c != mSelected) {
            mSelected = c;
            invalidate();
            if (mListener != null)
                mListener.onColorChanged(c);
        }
        if (action == MotionEvent.ACTION_UP)
            performClick();
        return true;
    }
}
