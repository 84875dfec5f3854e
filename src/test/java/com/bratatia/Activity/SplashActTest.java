/*
 * Drives the start of the app. Tapping the splash layout's first view opens a GET_CONTENT picker.
 * The file URI fed back as its result makes SplashAct start the editor with the photo's absolute
 * path under Config.SENT_PATH. The editor opened on that path is then drawn into a PNG.
 */
package com.bratatia.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bratatia.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from SplashAct, and the README's start: -Dphoto names the photo to open (else one is made), -Dscreen
 * the PNG that receives what the editor's screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActTest extends EditorTestBase {

    @Test
    public void pickedPhotoOpensTheEditor() throws Exception {
        // makePhoto runs even when -Dphoto is set, because it is the default argument. The path is
        // made absolute so it can equal the extra exactly.
        String photo = new File(System.getProperty("photo", makePhoto(400, 300, Bitmap.CompressFormat.JPEG))).getAbsolutePath();
        SplashAct splash = Robolectric.setupActivity(SplashAct.class);
        // The content view's first child is the splash layout's root, and that root's first child
        // opens the picker.
        ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();

        ShadowActivity shadowSplash = shadowOf(splash);
        Intent picker = shadowSplash.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // receiveResult hands SplashAct a RESULT_OK answer carrying the photo's file URI, as if
        // the picker had returned it.
        shadowSplash.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
        Intent editor = shadowSplash.getNextStartedActivity();
        assertEquals(SquarePhoto_Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getStringExtra(Config.SENT_PATH));

        SquarePhoto_Activity activity = startEditor(photo);
        // The check is on the longer side, so it holds for portrait and landscape photos alike.
        assertEquals(1028, Math.max(photo(activity).getWidth(), photo(activity).getHeight()));

        View screen = activity.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size and written as PNG, where quality
        // 100 has no effect. The folder of the output path must already exist for the stream to
        // open.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
