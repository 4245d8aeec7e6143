/*
 * Static logging helpers for the ad containers, each passing its tag, message and optional
 * throwable to the matching android.util.Log level.
 */
package app.sdk.base.log;

import android.util.Log;

/**
 * The ad containers' log, written through {@link Log}.
 */
public final class SdkLog {

    private SdkLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Unlike error, warn always takes a throwable.
     */
    public static void warn(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
