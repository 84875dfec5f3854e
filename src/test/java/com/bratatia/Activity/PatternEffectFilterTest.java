/*
 * Robolectric tests for the pattern, effect and filter tools, and for static helpers of
 * ResourceUltil and SquarePhoto_Activity. The tool tests open the editor on the test photo at a
 * tools-menu tab, then tap list items or drive FilterselectActivity. They compare what the views
 * show with resource images decoded the same way. The last test calls the helpers directly,
 * without an editor.
 */
package com.bratatia.Activity;

import android.graphics.*;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bratatia.instasqurephotoeditor.R;
import com.bratatia.photosquare.color.PatternModern;
import com.bratatia.util.ResourceUltil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Pattern, effect, filter and the public calls. */
@RunWith(RobolectricTestRunner.class)
public class PatternEffectFilterTest extends EditorTestBase {

    /**
     * Decodes with the app's own resources so the result can be compared pixel for pixel with what
     * a list or the editor shows.
     */
    static Bitmap decode(int id) {
        return BitmapFactory.decodeResource(getApplication().getResources(), id);
    }

    /**
     * A fresh editor per call; tab 3 opens patterns, tab 1 effects and tab 0 the filter screen.
     */
    static SquarePhoto_Activity editorAt(int tab) throws Exception {
        SquarePhoto_Activity editor = startEditor(makePhoto(400, 300, Bitmap.CompressFormat.PNG));
        selectTab(editor, R.id.tabsToolsMenu, tab);
        return editor;
    }

    @Test
    public void patternTabsShowTheirImagesAndATapTilesOne() throws Exception {
        SquarePhoto_Activity editor = editorAt(3);
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.recycler_pattern);
        ImageView background = (ImageView) editor.findViewById(R.id.imgblur);
        int[] first = {R.drawable.tory1, R.drawable.heart1, R.drawable.cute1, R.drawable.violet1};
        for (int i = 0; i < 4; i++) {
            selectTab(editor, R.id.tabsPattern, i);
            Bitmap tile = decode(first[i]);
            assertTrue(tile.sameAs(bitmapOf(((ImageView) list.getChildAt(0)).getDrawable())));
            // A red filter is set first, so the check below proves that the tap clears the tint to
            // colour 0.
            background.setColorFilter(Color.RED);
            list.getChildAt(0).performClick();
            Bitmap tiled = shown(editor, R.id.imgblur);
            // Walks the diagonal from bottom left to top right in steps of 7, treating the tile as
            // 64 px repeated from the origin. For example, at x 70 the pixel (70, 1009) must match
            // tile pixel (6, 49).
            for (int x = 0; x < 1080; x += 7)
                assertEquals(tile.getPixel(x % 64, (1079 - x) % 64), tiled.getPixel(x, 1079 - x));
            assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), background.getColorFilter());
        }
    }

    @Test
    public void aTappedEffectCoversThePhotoUntilTappedAgain() throws Exception {
        SquarePhoto_Activity editor = editorAt(1);
        assertTrue(editor.findViewById(R.id.appBarEffect).isShown());
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.recycler_filter);
        assertEquals(44, list.getAdapter().getItemCount());
        list.getChildAt(2).performClick();
        // Item 2 shows effect_theme3, since the theme names count from 1.
        assertTrue(decode(R.drawable.effect_theme3).sameAs(shown(editor, R.id.image_effect)));
        list.getChildAt(2).performClick();
        // A second tap on the same item removes the effect, leaving the view with no bitmap.
        assertNull(shown(editor, R.id.image_effect));
    }

    @Test
    public void filterGreysThePhotoOrBackLeavesIt() throws Exception {
        SquarePhoto_Activity editor = editorAt(0);
        ShadowActivity shadow = shadowOf(editor);
        // RESULT_OK (-1), then RESULT_CANCELED (0).
        for (int result = -1; result < 1; result++) {
            Bitmap before = photo(editor);
            // Selecting tab 0 started the filter screen for a result; its intent is taken here and
            // the screen is built from it.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            FilterselectActivity filter = Robolectric.buildActivity(FilterselectActivity.class, started.intent).setup().get();
            clickText(filter.getWindow().getDecorView(), "Gray");
            if (result < 0)
                clickText(filter.getWindow().getDecorView(), "Done");
            else
                filter.onBackPressed();
            assertEquals(result, shadowOf(filter).getResultCode());
            shadow.receiveResult(started.intent, result, null);
            // On OK the editor holds a new photo bitmap, and on cancel it keeps the same object.
            assertEquals(result == 0, before == photo(editor));
            for (int c : new int[]{photo(editor).getPixel(100, 100), shown(editor, R.id.imgblur).getPixel(50, 50)})
                assertEquals((c & 0xFF) * 0x10101, c & 0xFFFFFF);
            // Selecting tab 0 again starts the filter request for the next pass.
            selectTab(editor, R.id.tabsToolsMenu, 0);
        }
    }

    @Test
    public void publicCallsDoWhatTheirCommentsSay() {
        List<PatternModern> patterns = ResourceUltil.listPattern();
        int[] icons = {R.drawable.icon_stories, R.drawable.icon_heart, R.drawable.icon2, R.drawable.icon_violet},
                sizes = {36, 15, 12, 15};
        for (int i = 0; i < 4; i++) {
            assertEquals(icons[i], patterns.get(i).getThumbnail());
            assertEquals(sizes[i], patterns.get(i).getListimages().length);
        }
        assertEquals(4, patterns.size());
        List<PatternModern> stickers = ResourceUltil.lisSticker();
        assertEquals(10, stickers.size());
        for (PatternModern sticker : stickers) {
            List<Integer> ids = ResourceUltil.asList(sticker.getListimages());
            for (int k = 0; k < ids.size(); k++)
                assertEquals(sticker.name + (k + 1), getApplication().getResources().getResourceEntryName(ids.get(k)));
            assertTrue(ids.contains(sticker.getThumbnail()));
        }
        assertEquals(1, ResourceUltil.listFrameIcon().size());
        // The one frame entry holds the lstEffectIcon array object itself.
        assertSame(ResourceUltil.lstEffectIcon, ResourceUltil.listFrameIcon().get(0).getListimages());

        int[] values = {5, 7};
        List<Integer> live = ResourceUltil.asList(values);
        values[1] = 9;
        // asList is a view over the int array: a later write to the array shows through, and the
        // list cannot grow.
        assertEquals(9, (int) live.get(1));
        assertThrows(UnsupportedOperationException.class, () -> live.add(1));

        int[] counts = new int[4];
        int last = 0;
        List<Integer> colors = SquarePhoto_Activity.HSVColors();
        for (int c : colors) {
            float[] hsv = new float[3];
            Color.colorToHSV(c, hsv);
            // 0 full hue, 1 lighter, 2 darker, 3 grey
            int kind = hsv[1] == 0 ? 3 : hsv[2] < 1 ? 2 : hsv[1] < 1 ? 1 : 0;
            // The kind must never fall back, so the 124 colours come in four blocks of 19, 57, 38
            // and 10.
            assertTrue(kind >= last && Color.alpha(c) == 255);
            counts[last = kind]++;
        }
        assertArrayEquals(new int[]{19, 57, 38, 10}, counts);
        // Hue 120 at value 0.5 gives a green of 0.5 x 255, which comes out as 0x80.
        assertEquals(0xFF008000, SquarePhoto_Activity.HSVColor(120, 1, 0.5f));

        ImageView view = new ImageView(getApplication());
        view.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Before layout the result is 40 wide, the image's width. Once laid out as 20 x 10 at (5,
        // 6), it is 10 high, and the view's left is still 5 after the call.
        assertEquals(40, SquarePhoto_Activity.loadBitmapFromView(view).getWidth());
        view.layout(5, 6, 25, 16);
        assertEquals(10, SquarePhoto_Activity.loadBitmapFromView(view).getHeight());
        assertEquals(5, view.getLeft());
    }
}
