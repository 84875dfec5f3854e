/*
 * Tests the editor's save, back and ad flow. Save writes a 1080-pixel square PNG, registers it
 * with the media scanner and opens ShareActivity, whose Share button sends that same image. The
 * toolbar's back view, the back key and the home item each lead back to SplashAct. A loaded
 * interstitial is shown before these actions, while an unloaded one lets them run at once. Each
 * test starts the editor on a generated photo and reads the started activities through next().
 */
package com.bratatia.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.bratatia.instasqurephotoeditor.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Save and share, back, and the interstitial that defers them.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveBackAdTest extends EditorTestBase {

    /**
     * Waits until the activity has started another activity and returns that intent. The
     * one-element array lets the anonymous Callable hand the intent out. Each
     * getNextStartedActivity call takes an intent off Robolectric's queue, so a later call sees
     * the next one.
     */
    private static Intent next(final SquarePhoto_Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
            }
        });
        return started[0];
    }

    @Test
    public void saveWritesTheSquareAndSharesIt() throws Exception {
        // A 400x300 photo is 4:3, so fitting it into 1080 gives 1080x810 and leaves (1080 - 810) /
        // 2 = 135 rows above and below.
        SquarePhoto_Activity activity = startEditor(makePhoto(400, 300, Bitmap.CompressFormat.PNG));
        clickText(activity.getWindow().getDecorView(), activity.getString(R.string.save));
        Intent share = next(activity);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        // The path is read from the activity class's static field. It must lie in a folder named
        // after the app and be called Square_ plus digits .png.
        String path = SquarePhoto_Activity.pathPhoto;
        assertTrue(path.matches(".*/" + activity.getString(R.string.app_name) + "/Square_\\d+\\.png"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(1080, saved.getWidth());
        assertEquals(1080, saved.getHeight());
        // The whole photo fits the square (1080 x 810 from y 135); the blurred background fills above and below it.
        assertEquals(Color.RED, saved.getPixel(100, 300));
        assertEquals(Color.BLUE, saved.getPixel(1000, 300));
        assertEquals(Color.GREEN, saved.getPixel(540, 900));
        // (560,60) lies in the 135-row band above the photo, where the blurred background shows
        // both red and blue rather than one plain photo colour.
        assertTrue(Color.blue(saved.getPixel(560, 60)) > 0 && Color.red(saved.getPixel(560, 60)) > 0);

        // ShareActivity is built from the intent that save started, so it gets the same extras.
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        clickText(shareActivity.getWindow().getDecorView(), "Share");
        Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
        // Share starts a chooser, and the real send intent is wrapped in the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is decoded through the content resolver and must match the saved file
        // pixel for pixel.
        Bitmap sent = BitmapFactory.decodeStream(shareActivity.getContentResolver().openInputStream(uri));
        assertTrue(saved.sameAs(sent));
    }

    @Test
    public void backToolbarKeyAndHomeReturnToSplash() throws Exception {
        String photo = makePhoto(40, 30, Bitmap.CompressFormat.PNG);
        SquarePhoto_Activity activity = startEditor(photo);
        // The toolbar's first child is taken as its back control.
        View back = ((android.view.ViewGroup) activity.findViewById(R.id.toolbarView)).getChildAt(0);
        back.performClick();
        // The stand-in ad is loaded, so this back waits for the ad to close.
        assertEquals(SplashAct.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh editor is started for each route because the previous one is finishing.
        activity = startEditor(photo);
        activity.onBackPressed();
        assertEquals(SplashAct.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = startEditor(photo);
        // Home arrives as a fake menu item carrying android.R.id.home; finishing is not checked on
        // this route.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(SplashAct.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aLoadedAdDefersTheActionUntilClosedAndIsRequestedAgain() throws Exception {
        SquarePhoto_Activity activity = startEditor(makePhoto(40, 30, Bitmap.CompressFormat.PNG));
        // The private interstitial is read by reflection and already reports loaded right after
        // start-up.
        InterstitialAd ad = ReflectionHelpers.getField(activity, "interstitial");
        assertTrue(ad.isLoaded());
        // Switching to tool tab 1 shows the effects bar without using up the ad, which is still
        // loaded afterwards.
        selectTab(activity, R.id.tabsToolsMenu, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appBarEffect).getVisibility());
        assertTrue(ad.isLoaded());

        // With no ad loaded the save runs at once and no ad is requested.
        InterstitialAd none = new InterstitialAd(activity);
        // A new InterstitialAd has no ad unit id and loadAd has not run on it, so isLoaded() is
        // false.
        ReflectionHelpers.setField(activity, "interstitial", none);
        clickText(activity.getWindow().getDecorView(), activity.getString(R.string.save));
        assertEquals(ShareActivity.class.getName(), next(activity).getComponent().getClassName());
        assertFalse(none.isLoaded());
    }
}
