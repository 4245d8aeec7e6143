package com.miui.zeus.utils;

import android.content.Context;

import java.io.File;

/**
 * File locations of the host app.
 */
public final class QqHelper {

    private QqHelper() {
    }

    /**
     * @return the app's data directory (the parent of its files directory)
     */
    public static File getDataDir(Context context) {
        return context.getFilesDir().getParentFile();
    }
}
