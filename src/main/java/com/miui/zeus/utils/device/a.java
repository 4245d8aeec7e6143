package com.miui.zeus.utils.device;

import android.content.Context;

/**
 * Short access to screen size and thread checks.
 */
public final class a {

    private a() {
    }

    /**
     * @return the screen width in pixels
     */
    public static int F(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return the screen height in pixels
     */
    public static int H(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @see AndroidUtils#isMainThread()
     */
    public static boolean j() {
        return AndroidUtils.isMainThread();
    }

    /**
     * @see AndroidUtils#checkNotMainThread()
     */
    public static void h() {
        AndroidUtils.checkNotMainThread();
    }
}
