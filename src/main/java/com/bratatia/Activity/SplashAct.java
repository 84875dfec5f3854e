/*
 * Starts the editing flow. A single centred button asks the system for any image. onActivityResult
 * turns the returned Uri into a file path with toPath and passes it to SquarePhoto_Activity under
 * Config.SENT_PATH. Only a successful pick that carries data opens the editor; a cancel or a
 * failed copy leaves the user on this screen.
 */
package com.bratatia.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bratatia.collage.pattern.BaseAppCompat;
import com.bratatia.util.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: lets the user pick a photo and opens the editor on its file path.
 */
public class SplashAct extends BaseAppCompat {
    /**
     * Request code that ties the picker's result back to this screen.
     */
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button pick = new Button(this);
        pick.setText("Open photo");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            }
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(pick, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass before the Uri is used.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = toPath(data.getData());
            if (path != null)
                startActivity(new Intent(this, SquarePhoto_Activity.class).putExtra(Config.SENT_PATH, path));
        }
    }

    /**
     * A file Uri gives its own path; other pickers' content is copied to a file in the cache.
     */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        // Every pick is copied to the same cache file name, so a new pick overwrites the previous
        // copy.
        File file = new File(getCacheDir(), "picked_photo");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            // Copies in 8 KB chunks; read returns -1 at the end of the stream, and each write
            // covers only the bytes actually read.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure to open or copy is logged and returns null, which onActivityResult
            // treats as no photo.
            Log.e("tag", "" + e.getMessage());
            return null;
        }
    }
}
