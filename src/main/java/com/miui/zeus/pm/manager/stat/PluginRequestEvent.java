package com.miui.zeus.pm.manager.stat;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.utils.device.AndroidUtils;
import com.xiaomi.analytics.a_2;

public class PluginRequestEvent extends PluginStatEvent {
    private String url;

    public PluginRequestEvent(Context context) {
        super(context, "PLUGIN_UPDATE");
    }

    @Override
    protected void collectData() {
        if (TextUtils.isEmpty(message)) {
            reportEnabled = false;
        } else {
            resolveResult(false);
        }
    }

    @Override
    protected void fillEvent(a_2 event) {
        event.h("url", url);
        event.f("", 0);
        event.g("", AndroidUtils.getAvailableStorage());
        event.g("lat", getDuration());
        event.f("dlat", 0);
    }

    public long getStartTime() {
        return startTime;
    }

    protected PluginStatEvent resolveResult(boolean success) {
        if (!success) {
            result = message.contains("Timeout") ?
                    "request_timeout" : "request_fail";
        }
        return this;
    }
}
