package com.bratatia.collage.pattern;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * Holds the photo between the editor and the filter screen, since a bitmap of that size does not fit in an Intent.
 */
public class MyApplication extends Application {
    private Bitmap bitmapOld, bitmapNew;

    public void setBitmapOld(Bitmap bitmapOld) {
        this.bitmapOld = bitmapOld;
    }

    public Bitmap getBitmapNew() {
        return bitmapNew;
    }

    public void setBitmapNew(Bitmap bitmapNew) {
        this.bitmapNew = bitmapNew;
    }
}
