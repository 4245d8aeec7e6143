package com.miui.zeus.utils.file;

import android.content.Context;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return the app's data directory (the parent of its files directory)
     */
    public static File getDataDir(Context context) {
        return context.getFilesDir().getParentFile();
    }

    /**
     * @return true when {@code file} exists and is a regular file
     */
    public static boolean isFlagFile(File file) {
        return file.isFile();
    }
}
