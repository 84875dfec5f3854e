/*
 * Backs a RecyclerView of drawable ids. Each row is a bare ImageView created at a fixed size x
 * size pixels with center-crop scaling, and binding only swaps its drawable. The item count
 * follows the current array and is 0 when the array is null.
 */
package com.bratatia.photosquare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One square ImageView of size x size pixels per drawable id.
 */
public class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int size;
    private int[] images;

    public ResourceAdapter(Context context, int[] images, int size) {
        this.context = context;
        this.images = images;
        this.size = size;
    }

    /** Replaces the drawables; the caller then calls notifyDataSetChanged. */
    public void setObjects(int[] images) {
        // Only the reference is swapped; RecyclerView learns of the change through
        // notifyDataSetChanged.
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        // A null array counts as no rows, so the list shows empty.
        return images == null ? 0 : images.length;
    }
}
