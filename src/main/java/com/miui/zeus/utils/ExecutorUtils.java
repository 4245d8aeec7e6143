/*
 * A single shared cached thread pool for the SDK's background work.
 */
package com.miui.zeus.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared background executor.
 */
public final class ExecutorUtils {
    /**
     * The pool starts threads on demand and reuses idle ones, so the number of threads is not
     * bounded.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ExecutorUtils() {
    }
}
