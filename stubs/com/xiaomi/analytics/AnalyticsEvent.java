// Stand-in for the xiaomi analytics SDK's event: an ordered list of key/value entries. Keys may
// repeat (several are hidden as ""), so every put is kept.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsEvent {
    private final List<String> entries = new ArrayList<>();

    public void putString(String key, String value) {
        entries.add(key + "=" + value);
    }

    public void putInt(String key, int value) {
        entries.add(key + "=" + value);
    }

    public void putLong(String key, long value) {
        entries.add(key + "=" + value);
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
