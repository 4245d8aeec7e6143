// Stand-in for the xiaomi analytics SDK's event: an ordered list of key/value entries. Keys may
// repeat (several are hidden as ""), so every put is kept.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<String> entries = new ArrayList<>();

    public void h(String key, String value) {
        entries.add(key + "=" + value);
    }

    public void f(String key, int value) {
        entries.add(key + "=" + value);
    }

    public void g(String key, long value) {
        entries.add(key + "=" + value);
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
