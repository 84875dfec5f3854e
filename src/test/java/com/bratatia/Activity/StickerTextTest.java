/*
 * Tests the editor's sticker and text tools. Tab 5 shows a strip of sticker groups and a grid for
 * the chosen group. A grid tap adds a sticker view to the sticker layer, hides the sticker panel
 * and leaves only the newest sticker in edit mode; touches on the layer then move, select, raise
 * and delete stickers. Tab 6 opens the text panel, where sample texts, fonts, a colour strip and a
 * size slider set the edit field. Its finish button adds a bitmap of the field to the same layer.
 */
package com.bratatia.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratatia.instasqurephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Stickers and text. A 96x96 sticker fills (270,270)-(810,810): delete control at (270,270), top at (810,270).
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTextTest extends EditorTestBase {

    @Test
    public void aGridTapAddsTheStickerWhichCanBeEditedRaisedAndDeleted() throws Exception {
        SquarePhoto_Activity activity = startEditor(null);
        selectTab(activity, R.id.tabsToolsMenu, 5);
        RecyclerView icons = (RecyclerView) activity.findViewById(R.id.recycler_sticker);
        GridView grid = (GridView) activity.findViewById(R.id.gridSticker);
        // The strip lists ten groups; the grid starts with 32 stickers and shows 40 once the third
        // group is tapped.
        assertEquals(10, icons.getAdapter().getItemCount());
        assertEquals(32, grid.getCount());
        icons.getChildAt(2).performClick();
        assertEquals(40, grid.getCount());

        ViewGroup layer = (ViewGroup) activity.findViewById(R.id.rl__Sticker);
        // add() taps grid cell 2 and returns the layer's last child, which is the sticker just
        // added.
        View a = add(activity, grid, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sticker).getVisibility());
        // The sticker holds the eyea_sticker3 drawable in its private bitmap field.
        Bitmap eyes = BitmapFactory.decodeResource(activity.getResources(), R.drawable.eyea_sticker3);
        assertTrue(eyes.sameAs((Bitmap) ReflectionHelpers.getField(a, "bitmap")));
        assertTrue(editing(a, 270));

        // The first add hid the sticker panel, so tab 5 is selected again to reach the grid.
        selectTab(activity, R.id.tabsToolsMenu, 5);
        View b = add(activity, grid, 0);
        assertTrue(!editing(a, 270) && editing(b, 270));
        // The drag from the centre (540,540) to (840,540) moves b, the sticker in edit mode, 300
        // pixels right to (570,270)-(1110,810).
        touch(layer, MotionEvent.ACTION_DOWN, 540, 540);
        touch(layer, MotionEvent.ACTION_MOVE, 840, 540);
        touch(layer, MotionEvent.ACTION_UP, 840, 540);
        // A tap at (300,540) is left of b's new edge at 570, so it lands on a, which takes edit
        // mode from b.
        touch(layer, MotionEvent.ACTION_DOWN, 300, 540);
        touch(layer, MotionEvent.ACTION_UP, 300, 540);
        assertTrue(editing(a, 270) && !editing(b, 570));

        // A down on a's top control at (810,270) raises a from index 0 to the last of the two
        // children.
        touch(a, MotionEvent.ACTION_DOWN, 810, 270);
        assertSame(a, layer.getChildAt(1));
        // A down on the delete control at (270,270) removes a, leaving b alone at index 0.
        touch(a, MotionEvent.ACTION_DOWN, 270, 270);
        assertEquals(1, layer.getChildCount());
        assertSame(b, layer.getChildAt(0));
    }

    private static View add(SquarePhoto_Activity activity, GridView grid, int position) {
        ViewGroup layer = (ViewGroup) activity.findViewById(R.id.rl__Sticker);
        // performItemClick needs the cell view, its position and an id; the position is passed as
        // the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Idling the main looper runs any work the click posted, so the sticker is in the layer
        // before it is read.
        ShadowLooper.idleMainLooper();
        return layer.getChildAt(layer.getChildCount() - 1);
    }

    /** The red delete control is drawn left of the bitmap's top-left corner only in edit mode. */
    private static boolean editing(View sticker, int left) {
        // left - 30 is a point just left of the bitmap, such as 240 for a sticker starting at 270;
        // y 270 is the bitmap's top edge.
        return draw(sticker).getPixel(left - 30, 270) == Color.RED;
    }

    @Test
    public void theTextPanelSetsTextFontColourAndSizeAndFinishAddsASnapshot() throws Exception {
        SquarePhoto_Activity activity = startEditor(null);
        selectTab(activity, R.id.tabsToolsMenu, 6);
        ViewGroup texts = (ViewGroup) activity.findViewById(R.id.ll_listText);
        ViewGroup fonts = (ViewGroup) activity.findViewById(R.id.llListFont);
        EditText field = (EditText) activity.findViewById(R.id.edttext);
        // There are fourteen sample texts and one font row per fonts_items entry.
        assertEquals(14, texts.getChildCount());
        assertEquals(activity.getResources().getStringArray(R.array.fonts_items).length, fonts.getChildCount());

        texts.getChildAt(2).performClick();
        assertEquals("Merry Christmas", field.getText().toString());
        field.setText("Hi");
        // Tapping the sample that is already chosen keeps the user's edit, while a different
        // sample replaces the text.
        texts.getChildAt(2).performClick();
        assertEquals("Hi", field.getText().toString());
        texts.getChildAt(3).performClick();
        assertEquals("Happy New Year", field.getText().toString());

        TextView font = (TextView) fonts.getChildAt(1).findViewById(R.id.tvname);
        font.performClick();
        // The field takes the very Typeface object of the tapped font row.
        assertSame(font.getTypeface(), field.getTypeface());
        View strip = activity.findViewById(R.id.ll_clrPickText);
        int[] colors = activity.getResources().getIntArray(R.array.color_items);
        // x at 3.5 band widths is the middle of the fourth colour band, so colour index 3 is
        // picked.
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() * 3.5f / colors.length, 5);
        assertEquals(colors[3], field.getCurrentTextColor());
        ((SeekBar) activity.findViewById(R.id.sliderAlphaText)).setProgress(80);
        // The slider's progress is used as the text size in pixels, so progress 80 gives a size of
        // 80.
        assertEquals(80f, field.getTextSize(), 0);

        ViewGroup layer = (ViewGroup) activity.findViewById(R.id.rl__Sticker);
        View panel = activity.findViewById(R.id.viewText);
        // Finish hides the panel and adds one layer child whose bitmap equals a drawing of the
        // field.
        activity.findViewById(R.id.imgsetFinish).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, layer.getChildCount());
        assertTrue(draw(field).sameAs((Bitmap) ReflectionHelpers.getField(layer.getChildAt(0), "bitmap")));

        selectTab(activity, R.id.tabsToolsMenu, 6);
        // An empty field makes finish only close the panel; the count check after cancel shows
        // that no child was added.
        field.setText("");
        activity.findViewById(R.id.imgsetFinish).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        selectTab(activity, R.id.tabsToolsMenu, 6);
        field.setText("Hi");
        // Cancel throws away "Hi": the panel closes and the layer still has one child.
        activity.findViewById(R.id.imgSetCancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, layer.getChildCount());
    }
}
