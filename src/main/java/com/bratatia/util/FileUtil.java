package com.bratatia.util;

import android.content.Context;
import android.os.Environment;

import com.bratatia.instasqurephotoeditor.R;

import java.io.File;

public class FileUtil {

    /**
     * Makes the folder on external storage, named after the app, that saved pictures go into.
     */
    public static void createVideoFolders(Context context) {
        new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)).mkdirs();
    }
}
