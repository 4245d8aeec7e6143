/*
 * Thin static wrappers that pass a tag and message straight to the android.util.Log method of the
 * matching level, verbose through error, with only the error level also carrying a throwable.
 */
package sdk.logging.base.core;

import android.util.Log;

/**
 * The utilities' log, written through {@link Log}.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
