// Stand-in for the xiaomi analytics SDK's event factory.
package com.xiaomi.analytics;

public class EventFactory {
    public static AnalyticsEvent newEvent() {
        return new AnalyticsEvent();
    }
}
