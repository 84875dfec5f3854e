/*
 * Static screen size in pixels, 0 until init reads the context's display metrics;
 * BitmapUtil.repeatBitmap sizes its square from SCREENWIDTH, so init must run first.
 */
package com.moviemaker.libs.blur.mylibs;

import android.content.Context;
import android.util.DisplayMetrics;

public class ConfigLibs {
    /**
     * Screen size in pixels, set by init.
     */
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SCREENWIDTH = metrics.widthPixels;
        SCREENHEIGHT = metrics.heightPixels;
    }
}
