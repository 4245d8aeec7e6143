package com.miui.zeus.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.miui.zeus.utils.device.AndroidUtils;

import java.util.UUID;

import app.plugin.proxy.core.PluginConfig;

/**
 * Process-wide state of the SDK: the application context, the main-thread and background
 * handlers, the debug/staging switches and a trace id.
 */
public final class SdkEnvironment {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final String TRACE_ID = UUID.randomUUID().toString();
    private static volatile Context sContext;
    private static Handler sBackgroundHandler;

    private SdkEnvironment() {
    }

    /**
     * Keeps the application context of {@code context}.
     */
    public static void setContext(Context context) {
        sContext = AndroidUtils.getAppContext(context);
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * @return a handler on the main thread
     */
    public static Handler getHandler() {
        return HANDLER;
    }

    /**
     * @return a handler on a background thread, started on the first call
     */
    public static synchronized Handler getBackgroundHandler() {
        if (sBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("zeus-background");
            thread.start();
            sBackgroundHandler = new Handler(thread.getLooper());
        }
        return sBackgroundHandler;
    }

    public static boolean isDebugMode() {
        return PluginConfig.isDebug();
    }

    public static boolean isStaging() {
        return PluginConfig.isStaging();
    }

    /**
     * @return an id made once for this process
     */
    public static String getTraceId() {
        return TRACE_ID;
    }
}
