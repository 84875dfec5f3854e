/*
 * Keeps the sticker's position, size and turn in a single matrix from bitmap to view coordinates.
 * place centres the bitmap once the view has a size. points maps the bitmap's corners and centre
 * through the matrix, and both onDraw and the touch code use them. ACTION_DOWN picks a mode
 * through down, ACTION_MOVE applies a translation in DRAG or a scale and rotation about the centre
 * in TURN, and up or cancel ends the mode. The listener hears of delete, of bring to top, and of
 * the first touch on a sticker that is not in edit mode.
 */
package com.bratatia.photosquare.stickey;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker: a view filling the sticker layer that draws a bitmap through a matrix. In edit
 * mode it also shows a frame and three controls at the bitmap's corners: delete (top-left),
 * bring to top (top-right) and scale/turn (bottom-right). Touches that miss it return false, so
 * they reach the views below.
 */
public class StickerViewEdit extends View {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViewEdit stickerViewEdit);

        void onTop(StickerViewEdit stickerViewEdit);
    }

    /**
     * Touch modes are set in down and cleared on ACTION_UP, ACTION_CANCEL and each new
     * ACTION_DOWN.
     */
    private static final int NONE = 0, DRAG = 1, TURN = 2;
    /**
     * Indexed like the first three corners of points: delete, top, scale/turn.
     */
    private static final int[] COLORS = {Color.RED, Color.BLUE, 0xFF00A000};
    private static final String[] LETTERS = {"X", "T", "S"};

    private final boolean fitToView;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Control circle radius of 14 dp; it also sets the letter size, the frame line width (a fifth
     * of it) and how close a touch must come to hit a control.
     */
    private final float radius;
    private Bitmap bitmap;
    /**
     * placed turns true once the bitmap is centred; after that, size changes leave the matrix
     * alone.
     */
    private boolean placed, inEdit;
    private OperationListener listener;
    private int mode = NONE;
    /**
     * Last finger position for DRAG, and last distance and angle from the sticker's centre for
     * TURN.
     */
    private float lastX, lastY, lastDist, lastAngle;

    /** An image sticker, scaled to about half the view's width. */
    public StickerViewEdit(Context context) {
        this(context, true);
    }

    /**
     * @param fitToView true scales the bitmap to about half the view's width; false shows it at
     *                  its own pixel size (a text snapshot).
     */
    public StickerViewEdit(Context context, boolean fitToView) {
        super(context);
        this.fitToView = fitToView;
        radius = 14 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius);
    }

    /** Sets the bitmap; it is centred once the view has a size. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed makes a new bitmap centre again; if the view has no size yet, place
        // returns early and onSizeChanged does the placing later.
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        int w = getWidth(), h = getHeight();
        if (placed || bitmap == null || w == 0 || h == 0) {
            return;
        }
        // A 1600x800 bitmap in a 1000x800 view: half the shorter side is 400, so s = 400/1600 =
        // 0.25; the bitmap is drawn 400x200 and shifted to (300, 300) to centre it.
        float s = fitToView ? Math.min(w, h) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight()) : 1f;
        matrix.setScale(s, s);
        matrix.postTranslate((w - bitmap.getWidth() * s) / 2f, (h - bitmap.getHeight() * s) / 2f);
        placed = true;
    }

    /** Corners on screen: top-left, top-right, bottom-right, bottom-left, then the centre. */
    private float[] points() {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float[] p = {0, 0, bw, 0, bw, bh, 0, bh, bw / 2, bh / 2};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first placement, when the matrix is not yet set.
        if (bitmap == null || !placed) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) {
            return;
        }
        float[] p = points();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(radius / 5);
        // Draws four edges; the modulo joins bottom-left (i = 6) back to top-left.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        for (int i = 0; i < 3; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawCircle(p[i * 2], p[i * 2 + 1], radius, paint);
            paint.setColor(Color.WHITE);
            // The baseline is lowered by a third of the radius so that the letter sits near the
            // circle's centre.
            canvas.drawText(LETTERS[i], p[i * 2], p[i * 2 + 1] + radius / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                // Returning false on down means this view receives nothing more of the gesture, so
                // a miss passes to the views below.
                return bitmap != null && placed && down(x, y);
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) {
                    return false;
                }
                // Corners are mapped again on every move because the previous move changed the
                // matrix.
                float[] p = points();
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == TURN) {
                    float dist = (float) Math.hypot(x - p[8], y - p[9]);
                    float angle = angle(x - p[8], y - p[9]);
                    // Steps are skipped while the finger is within 1 px of the centre, where the
                    // ratio and the angle are unstable. Example: a distance going from 100 to 150
                    // scales by 1.5, and an angle going from 30 to 45 turns by 15 degrees, both
                    // about the centre, which stays fixed.
                    if (lastDist > 1 && dist > 1) {
                        matrix.postScale(dist / lastDist, dist / lastDist, p[8], p[9]);
                        // atan2 gives -180..180 degrees, so crossing that edge turns by about -358
                        // instead of +2, which looks the same.
                        matrix.postRotate(angle - lastAngle, p[8], p[9]);
                        lastDist = dist;
                        lastAngle = angle;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this view had been handling the gesture.
                boolean had = mode != NONE;
                mode = NONE;
                return had;
        }
        // Other actions, such as a second finger, are consumed only while a mode is active.
        return mode != NONE;
    }

    /** Handles a finger going down; returns false when it hits nothing of this sticker. */
    private boolean down(float x, float y) {
        float[] p = points();
        // Controls are tested before the bitmap body, so a touch on a corner inside the bitmap
        // goes to the control; controls exist only in edit mode.
        if (inEdit && near(p, 0, x, y)) {
            if (listener != null) {
                listener.onDeleteClick();
            }
            // Delete and top leave mode at NONE, so later moves in that gesture return false.
            return true;
        }
        if (inEdit && near(p, 1, x, y)) {
            if (listener != null) {
                listener.onTop(this);
            }
            return true;
        }
        if (inEdit && near(p, 2, x, y)) {
            mode = TURN;
            // Turning starts from the finger's current distance and angle, so each move applies
            // only the change since the last one.
            lastDist = (float) Math.hypot(x - p[8], y - p[9]);
            lastAngle = angle(x - p[8], y - p[9]);
            return true;
        }
        // Mapping the touch back into bitmap coordinates makes the hit test follow scale and
        // rotation: with s 0.25 and offset (300, 300), a touch at (500, 350) maps to (800, 200),
        // inside a 1600x800 bitmap.
        Matrix inverse = new Matrix();
        float[] q = {x, y};
        matrix.invert(inverse);
        inverse.mapPoints(q);
        if (q[0] < 0 || q[1] < 0 || q[0] > bitmap.getWidth() || q[1] > bitmap.getHeight()) {
            return false;
        }
        // A sticker not yet in edit mode reports onEdit and still starts dragging in the same
        // gesture.
        if (!inEdit && listener != null) {
            listener.onEdit(this);
        }
        mode = DRAG;
        lastX = x;
        lastY = y;
        return true;
    }

    private boolean near(float[] p, int corner, float x, float y) {
        // A hit is any touch within radius of the corner.
        return Math.hypot(x - p[corner * 2], y - p[corner * 2 + 1]) <= radius;
    }

    private static float angle(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
