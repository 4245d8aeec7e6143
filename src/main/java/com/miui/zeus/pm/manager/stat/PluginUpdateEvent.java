/*
 * Reports the outcome of a plugin download under the "PLUGIN_UPDATE" type, adding URL, file size,
 * free storage and two latencies to the shared fields. latency comes from the caller through
 * setLatency, while dlat is the measured span from markStart to submit.
 */
package com.miui.zeus.pm.manager.stat;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.utils.device.AndroidUtils;
import com.xiaomi.analytics.AnalyticsEvent;

public class PluginUpdateEvent extends PluginStatEvent {
    private String url;
    private long fileSize;
    private long latency;

    public PluginUpdateEvent(Context context) {
        super(context, "PLUGIN_UPDATE");
    }

    @Override
    protected void collectData() {
        // A null or empty message counts as a successful download.
        resolveResult(TextUtils.isEmpty(message));
    }

    @Override
    protected void fillEvent(AnalyticsEvent event) {
        event.putString("url", url);
        event.putLong("", fileSize);
        event.putLong("", AndroidUtils.getAvailableStorage());
        event.putLong("lat", latency);
        // Measured here rather than supplied, so markStart must have been called for a meaningful
        // value.
        event.putLong("dlat", getDuration());
    }

    public PluginUpdateEvent setUrl(String url) {
        this.url = url;
        return this;
    }

    public PluginUpdateEvent setReportEnabled(boolean enabled) {
        this.reportEnabled = enabled;
        return this;
    }

    public PluginUpdateEvent setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    protected PluginStatEvent resolveResult(boolean success) {
        // Checks run in order, so a message containing both "Timeout" and "pluginAlreadyExist"
        // gives "download_timeout", and one containing neither gives "download_fail".
        result = success ? "success" :
                message.contains("Timeout") ? "download_timeout" :
                        message.contains("pluginAlreadyExist") ? "existed" :
                                "download_fail";
        return this;
    }

    public PluginUpdateEvent setLatency(long latency) {
        this.latency = latency;
        return this;
    }
}
