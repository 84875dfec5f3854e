/*
 * Checks that StackBlur and the BitmapUtil helpers put each pixel where expected, using small
 * bitmaps whose colours show where every pixel came from. These cover the blur across a sharp
 * edge, quarter turns, mirror flips, a centred square crop, scaling by a divisor, resizing to set
 * sides, and resampling to a capped longer side.
 */
package com.bratatia.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.moviemaker.libs.blur.StackBlur;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {

    /**
     * A w x h bitmap whose pixel (x, y) has red x and green y.
     */
    private static Bitmap grid(int w, int h) {
        // Red and green hold the column and row in steps of 10, so pixel (2,1) is rgb(20,10,0).
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                bitmap.setPixel(x, y, Color.rgb(x * 10, y * 10, 0));
        return bitmap;
    }

    @Test
    public void stackBlurSpreadsAnEdgeEvenlyAndKeepsTheSize() {
        // The left half is black and the right half white, giving a sharp edge between x 19 and x
        // 20.
        Bitmap bitmap = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        for (int x = 20; x < 40; x++)
            for (int y = 0; y < 10; y++)
                bitmap.setPixel(x, y, Color.WHITE);

        Bitmap blurred = StackBlur.blurNatively(bitmap, 4, false);
        assertEquals(40, blurred.getWidth());
        assertEquals(10, blurred.getHeight());
        // With false, the source keeps its white pixel at the edge, so the blurred pixels are in a
        // separate bitmap.
        assertEquals(Color.WHITE, bitmap.getPixel(20, 5));
        // Far from the edge nothing changes; the two pixels beside it mix to halves that add up to white.
        assertEquals(Color.BLACK, blurred.getPixel(2, 5));
        assertEquals(Color.WHITE, blurred.getPixel(37, 9));
        int left = Color.red(blurred.getPixel(19, 5)), right = Color.red(blurred.getPixel(20, 5));
        assertTrue(left > 60 && left < 128 && right > 128);
        assertEquals(255, left + right, 2);
        // Row 0 gives the same red as row 5, so the blur is even along the edge, right up to the
        // top row.
        assertEquals(Color.red(blurred.getPixel(19, 0)), left);
        assertEquals(0xff, Color.alpha(blurred.getPixel(19, 5)));

        // Radius 0 with true gives pixels equal to the source.
        assertTrue(StackBlur.blurNatively(bitmap, 0, true).sameAs(bitmap));
    }

    @Test
    public void rotationsAndFlipsMapPixels() {
        Bitmap bitmap = grid(3, 2);
        // A 90-degree turn makes the 3x2 bitmap 2x3. Turning clockwise, the top-left pixel moves
        // to (1,0) and the bottom-left pixel to (0,0).
        Bitmap right = BitmapUtil.rotateBitmap(bitmap, 90);
        assertEquals(2, right.getWidth());
        assertEquals(bitmap.getPixel(0, 0), right.getPixel(1, 0));
        assertEquals(bitmap.getPixel(0, 1), right.getPixel(0, 0));
        // -90 turns the other way, so the top-left pixel moves to the bottom-left (0,2).
        Bitmap left = BitmapUtil.rotateBitmap(bitmap, -90);
        assertEquals(bitmap.getPixel(0, 0), left.getPixel(0, 2));

        // flipVBitmap mirrors the columns, so (0,1) lands at (2,1); flipHBitmap mirrors the rows,
        // so (2,0) lands at (2,1).
        Bitmap mirrored = BitmapUtil.flipVBitmap(bitmap);
        assertEquals(bitmap.getPixel(0, 1), mirrored.getPixel(2, 1));
        Bitmap upsideDown = BitmapUtil.flipHBitmap(bitmap);
        assertEquals(bitmap.getPixel(2, 0), upsideDown.getPixel(2, 1));
    }

    @Test
    public void squareScaleAndResizeKeepTheRightPart() {
        Bitmap bitmap = grid(6, 4);
        // From 6x4 a centred 4x4 is kept: (6 - 4) / 2 = 1 column is cut from each side, so source
        // (1,0) becomes (0,0).
        Bitmap square = BitmapUtil.getSquareBitmap(bitmap);
        assertEquals(4, square.getWidth());
        assertEquals(4, square.getHeight());
        assertEquals(bitmap.getPixel(1, 0), square.getPixel(0, 0));

        // Dividing both sides by 2 gives width 3, and a null bitmap gives null.
        assertEquals(3, BitmapUtil.getScaleBitmap(bitmap, 2).getWidth());
        assertNull(BitmapUtil.getScaleBitmap(null, 2));
        // getResizedBitmap takes the new height first and the width second, so (10, 20) gives 20
        // wide by 10 high.
        Bitmap resized = BitmapUtil.getResizedBitmap(bitmap, 10, 20);
        assertEquals(20, resized.getWidth());
        assertEquals(10, resized.getHeight());
        // The longer side is capped at 10 and the ratio kept, so 30x12 becomes 10x4.
        Bitmap sampled = BitmapUtil.resampleImage(grid(30, 12), 10);
        assertEquals(10, sampled.getWidth());
        assertEquals(4, sampled.getHeight());
    }
}
