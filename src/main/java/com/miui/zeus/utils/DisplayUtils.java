package com.miui.zeus.utils;

/**
 * Display constants.
 */
public final class DisplayUtils {
    /**
     * SplashAd fades out over a quarter of this, in milliseconds.
     */
    public static final int SCREEN_SIZE = 1000;

    private DisplayUtils() {
    }
}
