/*
 * Tests StickerViewEdit's hit testing and gestures inside a 1080x1080 FrameLayout. add() builds a
 * sticker around a blank 400x200 bitmap that fills the parent. It records each listener callback,
 * with the sticker's child index, into a shared log and then lays the parent out again. tap, drag
 * and parentDown send MotionEvents and read back the log. The tests check which control a touch
 * hits in and out of edit mode, that the sticker on top is offered touches first, and how a drag
 * moves, turns and scales a sticker.
 */
package com.bratatia.photosquare.stickey;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A 400x200 text-style sticker (own pixel size) in a 1080x1080 layer sits at (340,440)-(740,640):
 * delete control at (340,440), top at (740,440), scale/turn at (740,640), centre (540,540).
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewEditTest {
    /**
     * tap and parentDown clear the log before they touch, so it holds only the callbacks of that
     * touch. Each entry is an action name, then the child index, then a space.
     */
    private final StringBuilder log = new StringBuilder();
    private FrameLayout parent;
    private StickerViewEdit sticker;

    @Before
    public void setUp() {
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
        sticker = add();
    }

    private StickerViewEdit add() {
        final StickerViewEdit s = new StickerViewEdit(parent.getContext(), false);
        s.setBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // MATCH_PARENT makes every sticker span the whole layer, so each sticker's own hit test
        // decides whether it takes a touch.
        parent.addView(s, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        s.setOperationListener(new StickerViewEdit.OperationListener() {
            @Override
            public void onDeleteClick() {
                log.append("delete").append(parent.indexOfChild(s)).append(' ');
            }

            @Override
            public void onEdit(StickerViewEdit v) {
                log.append("edit").append(parent.indexOfChild(v)).append(' ');
            }

            @Override
            public void onTop(StickerViewEdit v) {
                log.append("top").append(parent.indexOfChild(v)).append(' ');
            }
        });
        // Measuring and laying out after each add gives a new sticker its 1080x1080 size, with the
        // bitmap centred at (540-200, 540-100) = (340,440).
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        parent.measure(spec, spec);
        parent.layout(0, 0, 1080, 1080);
        return s;
    }

    private static boolean touch(View v, int action, float x, float y) {
        // The down time, event time and meta state are all 0; the event is recycled once it has
        // been dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = v.dispatchTouchEvent(e);
        e.recycle();
        return handled;
    }

    /** A down then an up: what the touch hit is in the log. */
    private String tap(float x, float y) {
        log.setLength(0);
        boolean handled = touch(sticker, MotionEvent.ACTION_DOWN, x, y);
        touch(sticker, MotionEvent.ACTION_UP, x, y);
        // A down that no view handled is reported as "missed", placed before whatever the log
        // holds.
        return ((handled ? "" : "missed ") + log).trim();
    }

    private void drag(float... xy) {
        touch(sticker, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(sticker, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(sticker, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    @Test
    public void inEditModeEachControlHitsItsOwnAction() {
        sticker.setInEdit(true);
        assertEquals("delete0", tap(340, 440));
        assertEquals("top0", tap(740, 440));
        // The scale/turn handle and the body take the touch but call no listener, so the log stays
        // empty.
        assertEquals("", tap(740, 640));
        assertEquals("", tap(540, 540));
        assertEquals("missed", tap(100, 100));
        // (540,700) is below the bitmap's bottom edge at 640.
        assertEquals("missed", tap(540, 700));
    }

    @Test
    public void outOfEditModeOnlyTheBitmapIsHitAndATapStartsEditing() {
        // Out of edit mode, a point 5 pixels inside the top-left corner starts editing. The delete
        // control's spot (330,430) and the point (740,660) below the handle both miss.
        assertEquals("edit0", tap(345, 445));
        assertEquals("missed", tap(330, 430));
        assertEquals("missed", tap(740, 660));
    }

    @Test
    public void theTopStickerGetsTouchesFirstAndMissesFallThrough() {
        add();
        // The drag goes straight to the first sticker (index 0), which is not in edit mode, and
        // moves it 300 right to (640,440)-(1040,640). The new sticker, index 1, stays at
        // (340,440)-(740,640).
        drag(540, 540, 840, 540);
        // (700,540) lies in both stickers, and index 1, the last child, takes it. (900,540) lies
        // in index 0 only, so index 1 misses and the touch falls through.
        assertEquals("edit1", parentDown(700, 540));
        assertEquals("edit0", parentDown(900, 540));
        assertEquals("missed", parentDown(100, 100));
    }

    private String parentDown(float x, float y) {
        log.setLength(0);
        return ((touch(parent, MotionEvent.ACTION_DOWN, x, y) ? "" : "missed ") + log).trim();
    }

    @Test
    public void dragMovesTheStickerByTheFingerDistance() {
        sticker.setInEdit(true);
        // From the centre to (640,590) is (100,50), so the sticker now covers (440,490)-(840,690).
        drag(540, 540, 600, 560, 640, 590);
        sticker.setInEdit(false);
        // Each check sits one pixel inside or one pixel outside an edge of the moved sticker.
        assertEquals("edit0", tap(441, 491));
        assertEquals("missed", tap(439, 540));
        assertEquals("missed", tap(540, 489));
        assertEquals("edit0", tap(839, 689));
        assertEquals("missed", tap(841, 600));
    }

    @Test
    public void scaleHandleTurnsAndScalesAboutTheCentre() {
        sticker.setInEdit(true);
        // The handle, (200,100) from the centre, turned 45 degrees clockwise: (70.7,212.1).
        drag(740, 640, 610.71f, 752.13f);
        sticker.setInEdit(false);
        // (610,681) is (70,141) from the centre; turned back 45 degrees it is about (149,50),
        // inside the half-size of 200x100.
        assertEquals("edit0", tap(610, 681));
        // Inside the turned sticker's bounding box, outside the sticker.
        assertEquals("missed", tap(740, 740));
        sticker.setInEdit(true);
        // Twice as far from the centre doubles the size.
        drag(610.71f, 752.13f, 681.42f, 964.26f);
        sticker.setInEdit(false);
        // Doubled, the half-size is 400x200. (790,790) turns back to about (354,0), which is
        // inside, and (290,790) to about (0,354), which is beyond 200.
        assertEquals("edit0", tap(790, 790));
        assertEquals("missed", tap(290, 790));
    }
}
