package com.miui.zeus.utils.file;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return true when {@code file} exists and is a regular file
     */
    public static boolean isFlagFile(File file) {
        return file.isFile();
    }
}
