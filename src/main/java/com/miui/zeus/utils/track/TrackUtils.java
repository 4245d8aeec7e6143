package com.miui.zeus.utils.track;

import android.text.TextUtils;

import com.miui.zeus.utils.ConfigUtils;
import com.miui.zeus.utils.ExecutorUtils;
import com.miui.zeus.utils.SdkEnvironment;
import com.miui.zeus.utils.task.TrackTask;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.a_2;
import com.xiaomi.analytics.d_2;

import sdk.logging.base.core.LogUtils;

public final class TrackUtils {
    private static d_2 tracker;

    static {
        tracker = d_2.a(SdkEnvironment.getContext());
        tracker.e(SdkEnvironment.isDebugMode());
    }

    public static void track(final String configKey, final a_2 tracker) {
        final String tag = "TrackUtils";
        if (!isTrackAllowed()) {
            LogUtils.logWarn(tag, "Track is not allowed.");
            return;
        }
        if (tracker == null || TextUtils.isEmpty(configKey)) {
            LogUtils.logWarn(tag, "Empty config key or null action");
            return;
        }
        ExecutorUtils.EXECUTOR.execute(new TrackTask(tag, "doTrack") {
            @Override
            protected void doRun() {
                TrackUtils.tracker.b(configKey).i("com.miui.systemAdSolution", tracker, getIdType());
            }
        });
    }

    private static LogEvent.IdType getIdType() {
        return ConfigUtils.isConsentRequired() ? LogEvent.IdType.TYPE_GUID : LogEvent.IdType.TYPE_DEFAULT;
    }

    private static boolean isTrackAllowed() {
        return !ConfigUtils.isConsentRequired() || ConfigUtils.hasUserConsent(SdkEnvironment.getContext());
    }
}
