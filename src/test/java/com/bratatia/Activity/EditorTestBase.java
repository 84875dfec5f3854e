package com.bratatia.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratatia.photosquare.stickey.CropperView;
import com.bratatia.util.Config;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the editor as SplashAct does and waits for its background work.
 */
public abstract class EditorTestBase {

    /**
     * A w x h photo: red on the left half, blue on the right, with a green band across the bottom third.
     */
    static String makePhoto(int w, int h, Bitmap.CompressFormat format) throws Exception {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        Canvas canvas = new Canvas(photo);
        canvas.drawRect(w / 2, 0, w, h, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(0, h * 2 / 3, w, h, paint);
        File file = File.createTempFile("photo", format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(format, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    static SquarePhoto_Activity startEditor(String path) throws Exception {
        // Android makes the app's data folder, where copyFile writes temp.png.
        new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName()).mkdirs();
        // The native graphics library sets up its JNI class table on first use, which is not safe to do from two threads
        // at once: do it here, before the editor decodes on its background thread.
        if (path != null)
            BitmapFactory.decodeFile(path);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquarePhoto_Activity.class);
        if (path != null)
            intent.putExtra(Config.SENT_PATH, path);
        final SquarePhoto_Activity activity = Robolectric.buildActivity(SquarePhoto_Activity.class, intent).setup().get();
        if (path != null)
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shown(activity, com.bratatia.instasqurephotoeditor.R.id.imgblur) != null || activity.isFinishing();
                }
            });
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, as background work completes.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(10);
        }
        assertTrue("timed out", false);
    }

    static Bitmap shown(SquarePhoto_Activity activity, int imageViewId) {
        return bitmapOf(((ImageView) activity.findViewById(imageViewId)).getDrawable());
    }

    static CropperView cropper(SquarePhoto_Activity activity) {
        return (CropperView) activity.findViewById(com.bratatia.instasqurephotoeditor.R.id.imgcrop);
    }

    /**
     * The photo that the cropper shows.
     */
    static Bitmap photo(SquarePhoto_Activity activity) {
        return bitmapOf(cropper(activity).getmImageView().getDrawable());
    }

    static Bitmap bitmapOf(Drawable drawable) {
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean touch(View view, int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Clicks the view under root whose text is the given word, as a user's tap would.
     */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root.performClick();
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (clickText(((ViewGroup) root).getChildAt(i), text))
                    return true;
        return false;
    }

    static void selectTab(SquarePhoto_Activity activity, int tabLayoutId, int position) {
        ((TabLayout) activity.findViewById(tabLayoutId)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
