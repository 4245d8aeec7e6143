package com.kwai.sodler.lib;

import android.util.Log;

/**
 * The plugin loader's log, written through {@link Log}.
 */
public final class Logger {

    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void printStackTrace(String tag, Throwable t) {
        Log.e(tag, Log.getStackTraceString(t));
    }
}
