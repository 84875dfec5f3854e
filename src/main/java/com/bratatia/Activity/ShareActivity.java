/*
 * Previews the last saved edit and hands it to other apps. onCreate and the Share button each read
 * the static SquarePhoto_Activity.pathPhoto when they run, so the preview and the shared file
 * match only while that path stays the same.
 */
package com.bratatia.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratatia.collage.pattern.BaseAppCompat;
import com.bratatia.instasqurephotoeditor.R;
import com.bratatia.util.BitmapUtil;
import com.bratatia.util.ToolbarView;

import java.io.File;

/**
 * Shows the picture that the editor saved last (SquarePhoto_Activity.pathPhoto) and shares it.
 */
public class ShareActivity extends BaseAppCompat implements ToolbarView.OnClickBackListener, ToolbarView.OnClickNextListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ToolbarView toolbarView = new ToolbarView(this, null);
        toolbarView.setOnClickBackMenuListener(this).setOnNextListener(this);
        toolbarView.setbackicon(R.drawable.backicon11);
        toolbarView.setTitle(getString(R.string.app_name));
        toolbarView.setNextTitle("Share");
        toolbarView.hideGift();
        root.addView(toolbarView, LinearLayout.LayoutParams.MATCH_PARENT, dp(50));
        ImageView imageView = new ImageView(this);
        // Decodes the saved file for display; the view is added with default layout parameters.
        imageView.setImageBitmap(BitmapUtil.decodePath(SquarePhoto_Activity.pathPhoto));
        root.addView(imageView);
        setContentView(root);
    }

    @Override
    public void onClickBack() {
        finish();
    }

    @Override
    public void onClickNext() {
        // FileProvider turns the file into a content Uri under the authority of the package name
        // plus ".fileprovider"; getUriForFile throws unless a provider with that authority is
        // declared with a path that covers the file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(SquarePhoto_Activity.pathPhoto));
        // The read flag lets whichever app the user picks open the content Uri; the type sent is
        // always image/png.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share"));
    }
}
