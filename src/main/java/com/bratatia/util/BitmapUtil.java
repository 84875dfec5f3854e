package com.bratatia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;

import com.moviemaker.libs.blur.mylibs.ConfigLibs;

import java.io.FileOutputStream;

public class BitmapUtil {

    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * The centre square of the bitmap, its side the shorter side.
     */
    public static Bitmap getSquareBitmap(Bitmap bm) {
        int side = Math.min(bm.getWidth(), bm.getHeight());
        return Bitmap.createBitmap(bm, (bm.getWidth() - side) / 2, (bm.getHeight() - side) / 2, side, side);
    }

    /**
     * The bitmap shrunk by factor on each side (a smaller copy blurs faster); null gives null.
     */
    public static Bitmap getScaleBitmap(Bitmap bm, int factor) {
        if (bm == null)
            return null;
        return Bitmap.createScaledBitmap(bm, Math.max(1, bm.getWidth() / factor), Math.max(1, bm.getHeight() / factor), true);
    }

    public static Bitmap decodePath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap rotateBitmap(Bitmap bm, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return transform(bm, matrix);
    }

    /**
     * Mirror about the vertical axis: left and right swap.
     */
    public static Bitmap flipVBitmap(Bitmap bm) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return transform(bm, matrix);
    }

    /**
     * Mirror about the horizontal axis: top and bottom swap.
     */
    public static Bitmap flipHBitmap(Bitmap bm) {
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        return transform(bm, matrix);
    }

    private static Bitmap transform(Bitmap bm, Matrix matrix) {
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * A square of the screen width with the tile repeated across it at its own size.
     */
    public static Bitmap repeatBitmap(Bitmap tile) {
        Bitmap bitmap = Bitmap.createBitmap(ConfigLibs.SCREENWIDTH, ConfigLibs.SCREENWIDTH, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        new Canvas(bitmap).drawPaint(paint);
        return bitmap;
    }

    /**
     * Shrinks the bitmap, keeping its proportions, so that its longer side is at most maxSide.
     */
    public static Bitmap resampleImage(Bitmap bm, int maxSide) {
        int longer = Math.max(bm.getWidth(), bm.getHeight());
        if (longer <= maxSide)
            return bm;
        return getResizedBitmap(bm, bm.getHeight() * maxSide / longer, bm.getWidth() * maxSide / longer);
    }

    public static void saveBitmapToLocal(String path, Bitmap bm) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }
}
