package com.bratatia.collage.pointlist;

import android.content.Context;

import com.bratatia.photosquare.adapter.ResourceAdapter;

/**
 * The strip of sticker category icons: square icons of size x size pixels.
 */
public class StyleAdapter extends ResourceAdapter {

    public StyleAdapter(Context context, int[] icons, int size) {
        super(context, icons, size);
    }
}
