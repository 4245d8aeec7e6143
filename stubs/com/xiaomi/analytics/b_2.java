// Stand-in for the xiaomi analytics SDK's event factory.
package com.xiaomi.analytics;

public class b_2 {
    public static a_2 c() {
        return new a_2();
    }
}
