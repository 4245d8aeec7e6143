// Stand-in for the xiaomi analytics SDK's per-config tracker (what d_2.b(configKey) returns): logs
// each event through android.util.Log instead of uploading it.
package com.xiaomi.analytics;

import android.util.Log;

public class c_2 {
    private final d_2 owner;
    private final String configKey;

    c_2(d_2 owner, String configKey) {
        this.owner = owner;
        this.configKey = configKey;
    }

    /**
     * In debug mode the event's entries are logged too.
     */
    public void i(String pkg, a_2 event, LogEvent.IdType idType) {
        Log.i("Analytics", "track " + configKey + " for " + pkg + " (" + idType + ")"
                + (owner.debug ? ": " + event : ""));
    }
}
