/*
 * Reports a plugin initialization as a "PLUGIN_INIT" stat event whose result depends only on
 * whether a message was set and on the existed flag.
 */
package com.miui.zeus.pm.manager.stat;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.analytics.AnalyticsEvent;

public class PluginInitEvent extends PluginStatEvent {
    public PluginInitEvent(Context context) {
        super(context, "PLUGIN_INIT");
    }

    @Override
    protected void collectData() {
        resolveResult(TextUtils.isEmpty(message));
    }

    @Override
    protected void fillEvent(AnalyticsEvent event) {

    }

    protected PluginStatEvent resolveResult(boolean success) {
        // A null or empty message means success; otherwise existed chooses between the two failure
        // results.
        result = success ? "success" :
                !success && existed ? "fail_existent" : "fail_nonexistent";
        return this;
    }
}
