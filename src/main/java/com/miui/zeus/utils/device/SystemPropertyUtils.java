package com.miui.zeus.utils.device;

import android.text.TextUtils;

import sdk.logging.base.core.LogUtils;

/**
 * Reads system properties through android.os.SystemProperties, by reflection.
 */
public final class SystemPropertyUtils {

    private SystemPropertyUtils() {
    }

    /**
     * @return the property's value, or {@code def} when it is unset or cannot be read
     */
    public static String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Exception e) {
            LogUtils.logError("SystemPropertyUtils", "get " + key + " exception", e);
            return def;
        }
    }

    /**
     * @return the property's value, or null when it is unset
     */
    public static String read(String key) {
        String value = get(key, "");
        return TextUtils.isEmpty(value) ? null : value;
    }
}
