// Stand-in for the xiaomi analytics SDK's LogEvent: only its id type, which says how a tracked
// event identifies the device.
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType {
        TYPE_DEFAULT,
        TYPE_GUID
    }
}
