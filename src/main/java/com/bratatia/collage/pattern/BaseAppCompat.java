/*
 * Base activity with helpers that the screens share. dp converts density-independent sizes to
 * pixels. showLoading and dismissLoading keep at most one blocking progress dialog. doBackGround
 * runs work on an AsyncTask, and updateMedia asks the media scanner to index a file.
 */
package com.bratatia.collage.pattern;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;

import com.moviemaker.libs.blur.mylibs.asyntask.IDoBackGround;

public class BaseAppCompat extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public int dp(int value) {
        // The result is rounded to whole pixels: 50 dp at density 2.75 gives 137.5, which rounds
        // to 138.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void showLoading(String message) {
        // Closing any earlier dialog first keeps a single dialog per activity; the new one is
        // indeterminate and the user cannot cancel it.
        dismissLoading();
        progressDialog = ProgressDialog.show(this, null, message, true, false);
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Runs onDoBackGround off the main thread, then onCompleted on the main thread.
     */
    public void doBackGround(final IDoBackGround doBackGround) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // isCancelled is read once, when the work starts.
                doBackGround.onDoBackGround(isCancelled());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                doBackGround.onCompleted();
            }
        }.execute();
    }

    /**
     * Tells the media scanner about a new file so that galleries show it.
     */
    public void updateMedia(String path) {
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
    }
}
