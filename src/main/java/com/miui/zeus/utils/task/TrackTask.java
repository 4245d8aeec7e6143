package com.miui.zeus.utils.task;

import sdk.logging.base.core.LogUtils;

/**
 * A task that runs {@link #doRun()} and logs what it throws with the given message, so a failure
 * never leaves the thread it runs on.
 */
public abstract class TrackTask implements Runnable {
    private final String tag;
    private final String message;

    public TrackTask(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            doRun();
        } catch (Exception e) {
            LogUtils.logError(tag, message, e);
        }
    }

    protected abstract void doRun();
}
