/*
 * Lets the user try colour filters on the photo held in MyApplication and hand one back. onCreate
 * builds the whole layout in code: a toolbar, a preview that takes the spare height, and one
 * button per filter name. Each button redraws the untouched source bitmap through applyFilter and
 * shows the result. Done stores the last result with setBitmapNew before finishing, so the caller
 * reads it from MyApplication after RESULT_OK.
 */
package com.bratatia.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratatia.collage.pattern.BaseAppCompat;
import com.bratatia.collage.pattern.MyApplication;
import com.bratatia.instasqurephotoeditor.R;
import com.bratatia.util.ToolbarView;

/**
 * Shows the photo that the editor left in MyApplication with a choice of colour filters. Done puts the filtered
 * photo back with setBitmapNew and returns RESULT_OK; back returns RESULT_CANCELED.
 */
public class FilterselectActivity extends BaseAppCompat implements ToolbarView.OnClickBackListener, ToolbarView.OnClickNextListener {
    /**
     * Button order sets the filter number passed to applyFilter: 0 Original, 1 Gray, 2 Sepia, 3
     * Invert; any other number falls into the Invert branch.
     */
    private static final String[] FILTER_NAMES = {"Original", "Gray", "Sepia", "Invert"};
    private MyApplication myApplication;
    /**
     * bitmapSource stays the photo as received. bitmapFiltered is what Done hands back; it starts
     * as the same bitmap, so Done without a choice returns the photo unchanged.
     */
    private Bitmap bitmapSource, bitmapFiltered;
    private ImageView imagePreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = (MyApplication) getApplicationContext();
        bitmapSource = bitmapFiltered = myApplication.getBitmapNew();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ToolbarView toolbarView = new ToolbarView(this, null);
        toolbarView.setOnClickBackMenuListener(this).setOnNextListener(this);
        toolbarView.setbackicon(R.drawable.backicon11);
        toolbarView.setTitle("Filter");
        toolbarView.setNextTitle("Done");
        toolbarView.hideGift();
        // The toolbar is 50 dp high, turned into pixels by dp (150 px at density 3).
        root.addView(toolbarView, LinearLayout.LayoutParams.MATCH_PARENT, dp(50));

        imagePreview = new ImageView(this);
        imagePreview.setImageBitmap(bitmapSource);
        // Height 0 with weight 1 lets the preview take all the height that the toolbar and the
        // button row leave.
        root.addView(imagePreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout filters = new LinearLayout(this);
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            final int filter = i;
            Button button = new Button(this);
            button.setText(FILTER_NAMES[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filters always start from bitmapSource, so choosing Sepia after Gray gives
                    // plain sepia, not the two stacked.
                    bitmapFiltered = applyFilter(bitmapSource, filter);
                    imagePreview.setImageBitmap(bitmapFiltered);
                }
            });
            // Width 0 with weight 1 gives the buttons equal shares of the row.
            filters.addView(button, new LinearLayout.LayoutParams(0, dp(60), 1));
        }
        root.addView(filters);
        setContentView(root);
    }

    /**
     * A copy of the bitmap drawn through the colour matrix of FILTER_NAMES[filter]; 0 gives the bitmap itself.
     */
    private static Bitmap applyFilter(Bitmap bitmap, int filter) {
        // Original returns the input itself, not a copy, so no new bitmap is made.
        if (filter == 0)
            return bitmap;
        ColorMatrix matrix = new ColorMatrix();
        if (filter == 1) {
            // Saturation 0 gives each pixel one grey level in all three colour channels.
            matrix.setSaturation(0);
        } else if (filter == 2) {
            matrix.setSaturation(0);
            // postConcat applies these offsets after the grey step: a grey of 100 becomes red 140,
            // green 120 and blue 80, a warm tint; results are clamped to 0..255.
            matrix.postConcat(new ColorMatrix(new float[]{
                    1, 0, 0, 0, 40,
                    0, 1, 0, 0, 20,
                    0, 0, 1, 0, -20,
                    0, 0, 0, 1, 0}));
        } else {
            // Each colour channel becomes 255 minus itself (red 200 becomes 55), while alpha is
            // kept.
            matrix.set(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0});
        }
        // The filtered copy is ARGB_8888 at the source size and is drawn once through a paint that
        // holds the colour filter.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    @Override
    public void onClickBack() {
        finish();
    }

    @Override
    public void onClickNext() {
        // The bitmap is stored before finish so that the caller finds it when it handles
        // RESULT_OK.
        myApplication.setBitmapNew(bitmapFiltered);
        setResult(RESULT_OK);
        finish();
    }
}
