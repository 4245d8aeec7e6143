/*
 * Sends analytics events on a background executor, gated by consent settings from ConfigUtils. The
 * static initializer takes the Analytics instance from SdkEnvironment's context when the class
 * first loads, so that context must already be set by then. Consent is checked when track is
 * called, while the id type is chosen when the queued task runs.
 */
package com.miui.zeus.utils.track;

import android.text.TextUtils;

import com.miui.zeus.utils.ConfigUtils;
import com.miui.zeus.utils.ExecutorUtils;
import com.miui.zeus.utils.SdkEnvironment;
import com.miui.zeus.utils.task.TrackTask;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.AnalyticsEvent;

import sdk.logging.base.core.LogUtils;

public final class TrackUtils {
    private static Analytics analytics;

    static {
        analytics = Analytics.getInstance(SdkEnvironment.getContext());
        // Debug output follows the SDK's debug mode as it stands at class load.
        analytics.setDebugOn(SdkEnvironment.isDebugMode());
    }

    public static void track(final String configKey, final AnalyticsEvent event) {
        final String tag = "TrackUtils";
        // Tracking is allowed when consent is not required, or when it is required and the user
        // has given it.
        if (!isTrackAllowed()) {
            LogUtils.logWarn(tag, "Track is not allowed.");
            return;
        }
        if (event == null || TextUtils.isEmpty(configKey)) {
            LogUtils.logWarn(tag, "Empty config key or null action");
            return;
        }
        // The tracker call runs off the calling thread, so track returns before the event is sent.
        ExecutorUtils.EXECUTOR.execute(new TrackTask(tag, "doTrack") {
            @Override
            protected void doRun() {
                analytics.getTracker(configKey).track("com.miui.systemAdSolution", event, getIdType());
            }
        });
    }

    private static LogEvent.IdType getIdType() {
        // When consent is required, events carry the GUID id type instead of the default one.
        return ConfigUtils.isConsentRequired() ? LogEvent.IdType.TYPE_GUID : LogEvent.IdType.TYPE_DEFAULT;
    }

    private static boolean isTrackAllowed() {
        return !ConfigUtils.isConsentRequired() || ConfigUtils.hasUserConsent(SdkEnvironment.getContext());
    }
}
