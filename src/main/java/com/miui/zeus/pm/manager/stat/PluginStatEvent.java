/*
 * Base for plugin statistics events: callers fill fields through chained setters, call markStart
 * when the work begins and submit when it ends. submit stamps the end time, lets the subclass
 * derive the result, builds the shared payload, lets the subclass add its own fields and passes
 * the event to TrackUtils unless reporting was switched off. getDuration depends on both
 * timestamps, so it is meaningful only after markStart and submit.
 */
package com.miui.zeus.pm.manager.stat;

import android.content.Context;

import com.miui.zeus.utils.SdkEnvironment;
import com.miui.zeus.utils.info.DeviceInfoUtils;
import com.miui.zeus.utils.track.TrackUtils;
import com.xiaomi.analytics.AnalyticsEvent;
import com.xiaomi.analytics.EventFactory;

public abstract class PluginStatEvent {
    protected final String eventType;
    protected final Context context;
    protected long startTime;
    protected long endTime;
    protected String result;
    protected String pluginId;
    protected String pluginName;
    protected String message;
    protected String pluginVersion;
    protected boolean existed;
    /**
     * Starts true; subclasses may clear it in collectData to drop the event.
     */
    protected boolean reportEnabled = true;

    protected PluginStatEvent(Context context, String eventType) {
        this.context = context;
        this.eventType = eventType;
    }

    private AnalyticsEvent buildEvent() {
        final AnalyticsEvent event = EventFactory.newEvent();
        event.putString("", eventType);
        event.putString("", result);
        event.putString("", pluginId);
        event.putString("traceId", SdkEnvironment.getTraceId());
        event.putInt("", DeviceInfoUtils.getDeviceState(context));
        event.putString("", pluginName);
        event.putString("pver", pluginVersion);
        event.putString("", context.getPackageName());
        event.putString("msg", message);
        return event;
    }

    private void report(AnalyticsEvent event) {
        TrackUtils.track("systemadsolution_sdkdiagnosislog", event);
    }

    public final void submit() {
        // Set before collectData and fillEvent so subclasses reading getDuration see the final
        // span, e.g. markStart at 1000 and submit at 1350 gives 350.
        endTime = System.currentTimeMillis();

        // Must run before buildEvent, which copies result, since subclasses compute result here.
        collectData();

        AnalyticsEvent event = buildEvent();
        fillEvent(event);

        if (reportEnabled) {
            report(event);
        }
    }

    protected abstract void collectData();
    protected abstract void fillEvent(AnalyticsEvent event);

    /**
     * If markStart was never called, startTime is 0 and this returns the whole current epoch time.
     */
    public final long getDuration() {
        return endTime - startTime;
    }

    public final PluginStatEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public final PluginStatEvent setExisted(boolean existed) {
        this.existed = existed;
        return this;
    }

    public final PluginStatEvent setPluginId(String id) {
        pluginId = id;
        return this;
    }

    public final PluginStatEvent setPluginVersion(String version) {
        pluginVersion = version;
        return this;
    }

    public final PluginStatEvent setPluginName(String name) {
        pluginName = name;
        return this;
    }

    public final void markStart() {
        startTime = System.currentTimeMillis();
    }
}
