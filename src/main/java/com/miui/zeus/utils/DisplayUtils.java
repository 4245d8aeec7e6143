package com.miui.zeus.utils;

import android.content.Context;

/**
 * Display constants and the screen size.
 */
public final class DisplayUtils {
    /**
     * SplashAd fades out over a quarter of this, in milliseconds.
     */
    public static final int SCREEN_SIZE = 1000;

    private DisplayUtils() {
    }

    /**
     * @return the screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return the screen height in pixels
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
