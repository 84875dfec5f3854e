/*
 * Builds the effect strip. The constructor decodes one reduced thumbnail of the photo, and every
 * row reuses it under a different effect drawable. Taps call back into SquarePhoto_Activity. shown
 * holds the adapter position of the effect now applied, so a second tap on that effect sends null
 * to updateSourceEffect instead of the effect.
 */
package com.bratatia.photosquare.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratatia.Activity.SquarePhoto_Activity;

import java.util.List;

/**
 * The effect list: each item shows a small copy of the photo with one effect drawable over it.
 * A tap shows that effect on the editor; a tap on the effect already shown clears it.
 */
public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SquarePhoto_Activity activity;
    private final List<Integer> effects;
    private final int size;
    private Bitmap thumbnail;
    /**
     * NO_POSITION means that no effect is applied.
     */
    private int shown = RecyclerView.NO_POSITION;

    public EffectAdapter(SquarePhoto_Activity activity, List<Integer> effects, int size, String photoPath) {
        this.activity = activity;
        this.effects = effects;
        this.size = size;
        if (photoPath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the photo's size, without its pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoPath, options);
            int sample = 1;
            // Halves the decode while the shorter side would stay at least size. A 4000x3000 photo
            // with size 200 stops at sample 8 (3000/16 = 187 < 200) and decodes to 500x375.
            // Math.max keeps the loop finite when size is 0.
            while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= Math.max(size, 1)) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            thumbnail = BitmapFactory.decodeFile(photoPath, options);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(activity);
        frame.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        frame.setBackgroundColor(Color.DKGRAY);
        // Child 0 shows the thumbnail, and child 1, added later, draws the effect drawable on top
        // of it.
        for (int i = 0; i < 2; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(imageView, new FrameLayout.LayoutParams(size, size));
        }
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewGroup frame = (ViewGroup) holder.itemView;
        ((ImageView) frame.getChildAt(0)).setImageBitmap(thumbnail);
        ((ImageView) frame.getChildAt(1)).setImageResource(effects.get(position));
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the one passed to onBindViewHolder can
                // be stale after items move.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Tapping the applied effect again clears it.
                if (pos == shown) {
                    shown = RecyclerView.NO_POSITION;
                    activity.updateSourceEffect(null);
                    return;
                }
                shown = pos;
                activity.updateSourceEffect(activity.copyFile(effects.get(pos)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }
}
