// Stand-in for the xiaomi analytics SDK's tracker: one per process; b(configKey) gives the
// tracker for one config key, which logs the events it is given.
package com.xiaomi.analytics;

import android.content.Context;

public class d_2 {
    private static d_2 instance;

    boolean debug;

    private d_2() {
    }

    /**
     * The context is not needed by this stand-in, so a null one is accepted.
     */
    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void e(boolean debug) {
        this.debug = debug;
    }

    public c_2 b(String configKey) {
        return new c_2(this, configKey);
    }
}
