/*
 * Robolectric tests that open the editor on a 400 x 300 test photo through EditorTestBase and
 * check what it shows. They cover the scaled photo and the blurred square behind it, the blur
 * slider, the colour tint, and the turn, flip, fit and drag tools. Each test selects tabs by
 * position and reads results straight off the cropper's image view and the imgblur background.
 */
package com.bratatia.Activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratatia.instasqurephotoeditor.R;
import com.bratatia.util.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Opening a photo, the tools, the blur and the colour tint.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest extends EditorTestBase {

    @Test
    public void openShowsTheScaledPhotoOverItsBlurredSquare() throws Exception {
        SquarePhoto_Activity activity = startEditor(makePhoto(400, 300, Bitmap.CompressFormat.PNG));
        Bitmap photo = photo(activity);
        // 1028 x 771 keeps the photo's 4:3 shape, since 1028 / 771 equals 400 / 300.
        assertEquals(1028, photo.getWidth());
        assertEquals(771, photo.getHeight());
        assertSame(photo, ReflectionHelpers.getField(activity.getApplication(), "bitmapOld"));

        Bitmap background = shown(activity, R.id.imgblur);
        // The background is the photo's centre square, cut and then halved: the shorter side, 771,
        // divided by 2 in whole numbers gives 385.
        assertEquals(385, background.getWidth());
        assertEquals(385, background.getHeight());
        // 20 px left of the red/blue edge the blur at 50 already mixes in blue.
        assertTrue(Color.blue(background.getPixel(173, 60)) > 0);

        // With no path the editor is not waited on, and it shows neither a photo nor a background.
        SquarePhoto_Activity empty = startEditor(null);
        assertNull(photo(empty));
        assertNull(shown(empty, R.id.imgblur));

        // A file that is not an image closes the editor.
        assertTrue(startEditor(File.createTempFile("photo", ".jpg").getAbsolutePath()).isFinishing());
    }

    @Test
    public void releasingTheBlurSliderRedrawsTheBackgroundAtThatStrength() throws Exception {
        SquarePhoto_Activity activity = startEditor(makePhoto(400, 300, Bitmap.CompressFormat.PNG));
        selectTab(activity, R.id.tabsToolsMenu, 2);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.Blurseekbar);
        seekBar.setProgress(10);
        // The label follows the slider at once, before the touch ends.
        assertEquals("Blur: 10%", ((TextView) activity.findViewById(R.id.tvBlur)).getText().toString());
        activity.onStopTrackingTouch(seekBar);
        Bitmap blurred = shown(activity, R.id.imgblur);
        // The edge lies at 193: half of 1028 is 514, less the 128 px crop offset gives 386, and
        // halving gives 193. At 10 the blur no longer reaches 20 px left of that edge, but it
        // still reaches 3 px left of it.
        assertEquals(Color.RED, blurred.getPixel(173, 60));
        assertTrue(Color.blue(blurred.getPixel(190, 60)) > 0);

        seekBar.setProgress(0);
        activity.onStopTrackingTouch(seekBar);
        Bitmap plain = BitmapUtil.getScaleBitmap(BitmapUtil.getSquareBitmap(photo(activity)), 2);
        // At 0 the background equals the plain square, cut and halved the same way, with no blur
        // left.
        assertTrue(plain.sameAs(shown(activity, R.id.imgblur)));
    }

    @Test
    public void aColourPickedInTheStripTintsTheBackgroundUntilTheBlurChanges() throws Exception {
        SquarePhoto_Activity activity = startEditor(makePhoto(400, 300, Bitmap.CompressFormat.PNG));
        selectTab(activity, R.id.tabsToolsMenu, 4);
        View strip = activity.findViewById(R.id.lineColorPick);
        int[] colors = activity.getResources().getIntArray(R.array.color_items);
        // 3.5 swatch widths in is the middle of the fourth swatch, which picks colors[3] if the
        // swatches have equal widths.
        float x = strip.getWidth() * 3.5f / colors.length;
        touch(strip, MotionEvent.ACTION_DOWN, x, 5);
        touch(strip, MotionEvent.ACTION_UP, x, 5);
        ImageView background = (ImageView) activity.findViewById(R.id.imgblur);
        assertEquals(new PorterDuffColorFilter(colors[3], PorterDuff.Mode.SRC_ATOP), background.getColorFilter());

        activity.onStopTrackingTouch((SeekBar) activity.findViewById(R.id.Blurseekbar));
        // Releasing the slider resets the filter to a fully transparent colour, which leaves the
        // image unchanged in SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), background.getColorFilter());
    }

    @Test
    public void toolsTurnFlipScaleAndMoveThePhoto() throws Exception {
        SquarePhoto_Activity activity = startEditor(makePhoto(400, 300, Bitmap.CompressFormat.PNG));
        selectTab(activity, R.id.tabsTools, 2);
        Bitmap left = photo(activity);
        // Tab 2 turns the photo a quarter left, so it is now 771 wide and 1028 tall.
        assertEquals(771, left.getWidth());
        // Turned left, the red half lies at the bottom and the green band on the right.
        assertEquals(Color.RED, left.getPixel(100, 900));
        assertEquals(Color.BLUE, left.getPixel(100, 100));
        assertEquals(Color.GREEN, left.getPixel(700, 500));
        selectTab(activity, R.id.tabsTools, 3);
        // Tab 3 turns it back right: turning that result left again gives the same pixels as the
        // first turn.
        assertTrue(left.sameAs(BitmapUtil.rotateBitmap(photo(activity), -90)));

        selectTab(activity, R.id.tabsTools, 4);
        // Tab 4 mirrors left and right, which puts blue at the left edge and red at the right.
        assertEquals(Color.BLUE, photo(activity).getPixel(5, 100));
        assertEquals(Color.RED, photo(activity).getPixel(1022, 100));
        selectTab(activity, R.id.tabsTools, 5);
        // Tab 5 then mirrors top and bottom, which brings the green band to the top.
        assertEquals(Color.GREEN, photo(activity).getPixel(5, 5));
        assertEquals(Color.BLUE, photo(activity).getPixel(5, 765));

        ImageView image = cropper(activity).getmImageView();
        selectTab(activity, R.id.tabsTools, 0);
        // Tab 0 fits the shorter side, 771, to the 1080 px view; tab 1 fits the longer side, 1028.
        assertEquals(1080f / 771, scale(image), 0.001);
        selectTab(activity, R.id.tabsTools, 1);
        assertEquals(1080f / 1028, scale(image), 0.001);

        View grid = cropper(activity).getmGridView();
        Bitmap noGrid = draw(grid);
        float[] before = values(image);
        View editor = activity.findViewById(R.id.rl_pp);
        touch(editor, MotionEvent.ACTION_DOWN, 500, 500);
        touch(editor, MotionEvent.ACTION_MOVE, 560, 540);
        // A drag of 60 right and 40 down moves the image matrix's translation by the same amounts.
        assertEquals(before[Matrix.MTRANS_X] + 60, values(image)[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 40, values(image)[Matrix.MTRANS_Y], 0.01);
        // While the finger is down the grid covers a point that is blank without it; after the
        // finger lifts, the grid draws as it did before the touch.
        assertNotEquals(0, draw(grid).getPixel(360, 100));
        touch(editor, MotionEvent.ACTION_UP, 560, 540);
        assertTrue(noGrid.sameAs(draw(grid)));
    }

    private static float[] values(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    private static float scale(ImageView image) {
        return values(image)[Matrix.MSCALE_X];
    }
}
