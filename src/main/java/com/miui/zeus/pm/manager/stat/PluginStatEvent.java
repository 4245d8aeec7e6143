package com.miui.zeus.pm.manager.stat;

import android.content.Context;

import com.miui.zeus.utils.SdkEnvironment;
import com.miui.zeus.utils.info.DeviceInfoUtils;
import com.miui.zeus.utils.track.TrackUtils;
import com.xiaomi.analytics.a_2;
import com.xiaomi.analytics.b_2;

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
    protected boolean reportEnabled = true;

    protected PluginStatEvent(Context context, String eventType) {
        this.context = context;
        this.eventType = eventType;
    }

    private a_2 buildEvent() {
        final a_2 event = b_2.c();
        event.h("", eventType);
        event.h("", result);
        event.h("", pluginId);
        event.h("traceId", SdkEnvironment.getTraceId());
        event.f("", DeviceInfoUtils.getDeviceState(context));
        event.h("", pluginName);
        event.h("pver", pluginVersion);
        event.h("", context.getPackageName());
        event.h("msg", message);
        return event;
    }

    private void report(a_2 event) {
        TrackUtils.track("systemadsolution_sdkdiagnosislog", event);
    }

    public final void submit() {
        endTime = System.currentTimeMillis();

        collectData();

        a_2 event = buildEvent();
        fillEvent(event);

        if (reportEnabled) {
            report(event);
        }
    }

    protected abstract void collectData();
    protected abstract void fillEvent(a_2 event);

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
