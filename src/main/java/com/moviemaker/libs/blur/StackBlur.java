package com.moviemaker.libs.blur;

import android.graphics.Bitmap;

public class StackBlur {

    /**
     * Stack blur: each channel is averaged over radius pixels on each side with weights that fall linearly from
     * radius + 1 at the centre (a triangle), first along the rows, then along the columns; edges repeat the border
     * pixel. Works in place when the bitmap is mutable and may be reused, else on a copy. A radius below 1 returns
     * the pixels unblurred, under the same copy rule.
     */
    public static Bitmap blurNatively(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        if (!canReuseInBitmap || !bitmap.isMutable())
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1)
            return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++)
            blurLine(pixels, y * w, 1, w, radius);
        for (int x = 0; x < w; x++)
            blurLine(pixels, x, w, h, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs n pixels starting at start, step apart. With S(x) the weighted sum at x, S(x+1) = S(x) + in - out, where
     * in sums the r + 1 pixels after x and out the r + 1 pixels up to x; both sums slide by one pixel per step.
     */
    private static void blurLine(int[] pixels, int start, int step, int n, int r) {
        int[] line = new int[n];
        for (int i = 0; i < n; i++)
            line[i] = pixels[start + i * step];
        int div = (r + 1) * (r + 1);
        for (int shift = 0; shift < 32; shift += 8) {
            long sum = 0, in = 0, out = 0;
            for (int i = -r; i <= r; i++)
                sum += (long) (r + 1 - Math.abs(i)) * channel(line, i, shift);
            for (int i = 1; i <= r + 1; i++)
                in += channel(line, i, shift);
            for (int i = -r; i <= 0; i++)
                out += channel(line, i, shift);
            for (int x = 0; x < n; x++) {
                int p = start + x * step;
                pixels[p] = (pixels[p] & ~(0xff << shift)) | ((int) (sum / div) << shift);
                sum += in - out;
                in += channel(line, x + r + 2, shift) - channel(line, x + 1, shift);
                out += channel(line, x + 1, shift) - channel(line, x - r, shift);
            }
        }
    }

    private static int channel(int[] line, int i, int shift) {
        return (line[Math.max(0, Math.min(line.length - 1, i))] >>> shift) & 0xff;
    }
}
