/*
 * Backs a grid of sticker drawables. getView reuses the recycled ImageView when one is given and
 * only sets its drawable; otherwise it creates and sizes a new square view. getItem gives the
 * boxed drawable id, and an item's id is its position.
 */
package com.bratatia.photosquare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The sticker grid: square ImageViews of width x width pixels, one per drawable id.
 */
public class StickerGridAdapter extends BaseAdapter {
    private final Context context;
    private final int width;
    private int[] images;

    public StickerGridAdapter(Context context, int[] images, int width) {
        this.context = context;
        this.images = images;
        this.width = width;
    }

    /** Replaces the drawables; the caller then calls notifyDataSetChanged. */
    public void setObjects(int[] images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null array counts as an empty grid.
        return images == null ? 0 : images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Layout size and scale type are set only when a view is created; a recycled view keeps
        // them.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
