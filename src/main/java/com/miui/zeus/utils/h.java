package com.miui.zeus.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Short access to the SDK context and its handlers.
 */
public final class h {
    private static Handler sBackgroundHandler;

    private h() {
    }

    /**
     * @return the context kept by {@link SdkEnvironment}
     */
    public static Context a() {
        return SdkEnvironment.getContext();
    }

    /**
     * @return the main-thread handler
     */
    public static Handler e() {
        return SdkEnvironment.getHandler();
    }

    /**
     * @return a handler on a background thread, started on the first call
     */
    public static synchronized Handler f() {
        if (sBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("zeus-background");
            thread.start();
            sBackgroundHandler = new Handler(thread.getLooper());
        }
        return sBackgroundHandler;
    }
}
