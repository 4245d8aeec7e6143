// Stand-in for the xiaomi ad SDK's ad errors: each has an int code; valueOf(int) finds it back.
package com.xiaomi.ad.common.pojo;

public enum AdError {
    ERROR_NO_AD(1),
    ERROR_CREATE_VIEW(2),
    ERROR_TIMEOUT(3);

    private final int code;

    AdError(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static AdError valueOf(int code) {
        for (AdError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        throw new IllegalArgumentException("Unknown AdError code: " + code);
    }
}
