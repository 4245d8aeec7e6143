// Stand-in for the xiaomi analytics SDK's entry point: one per process; getTracker(configKey)
// gives the tracker for one config key, which logs the events it is given.
package com.xiaomi.analytics;

import android.content.Context;

public class Analytics {
    private static Analytics instance;

    boolean debug;

    private Analytics() {
    }

    /**
     * The context is not needed by this stand-in, so a null one is accepted.
     */
    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void setDebugOn(boolean debug) {
        this.debug = debug;
    }

    public Tracker getTracker(String configKey) {
        return new Tracker(this, configKey);
    }
}
