// Stand-in for the xiaomi analytics SDK's per-config tracker (what
// Analytics.getTracker(configKey) returns): logs each event through android.util.Log instead of
// uploading it.
package com.xiaomi.analytics;

import android.util.Log;

public class Tracker {
    private final Analytics owner;
    private final String configKey;

    Tracker(Analytics owner, String configKey) {
        this.owner = owner;
        this.configKey = configKey;
    }

    /**
     * In debug mode the event's entries are logged too.
     */
    public void track(String pkg, AnalyticsEvent event, LogEvent.IdType idType) {
        Log.i("Analytics", "track " + configKey + " for " + pkg + " (" + idType + ")"
                + (owner.debug ? ": " + event : ""));
    }
}
