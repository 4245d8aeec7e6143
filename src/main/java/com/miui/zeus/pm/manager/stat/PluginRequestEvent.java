/*
 * Reports a failed plugin request under the "PLUGIN_UPDATE" type. A request with no message is
 * never sent, because collectData turns reporting off before submit checks the flag.
 */
package com.miui.zeus.pm.manager.stat;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.utils.device.AndroidUtils;
import com.xiaomi.analytics.AnalyticsEvent;

public class PluginRequestEvent extends PluginStatEvent {
    private String url;

    public PluginRequestEvent(Context context) {
        super(context, "PLUGIN_UPDATE");
    }

    @Override
    protected void collectData() {
        if (TextUtils.isEmpty(message)) {
            // This works only because PluginStatEvent.submit reads reportEnabled after collectData
            // returns.
            reportEnabled = false;
        } else {
            resolveResult(false);
        }
    }

    @Override
    protected void fillEvent(AnalyticsEvent event) {
        event.putString("url", url);
        event.putInt("", 0);
        event.putLong("", AndroidUtils.getAvailableStorage());
        // Elapsed time from markStart to submit, in milliseconds.
        event.putLong("lat", getDuration());
        event.putInt("dlat", 0);
    }

    public long getStartTime() {
        return startTime;
    }

    protected PluginStatEvent resolveResult(boolean success) {
        if (!success) {
            // The match is case-sensitive: "Read Timeout" gives "request_timeout", while "read
            // timeout" gives "request_fail".
            result = message.contains("Timeout") ?
                    "request_timeout" : "request_fail";
        }
        return this;
    }
}
