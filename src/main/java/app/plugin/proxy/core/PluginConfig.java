/*
 * Process-wide static settings for the ad plugin. configure replaces all four values at once, and
 * the debug and staging switches are set on their own.
 */
package app.plugin.proxy.core;

/**
 * The settings the host gives the ad plugin: the app's ids and the debug and staging switches.
 */
public final class PluginConfig {
    private static boolean enabled;
    private static String appId;
    private static String appKey;
    private static String appToken;
    /**
     * Volatile so that a change made on one thread is seen by readers such as SdkEnvironment on
     * any other thread.
     */
    private static volatile boolean debug;
    private static volatile boolean staging;

    private PluginConfig() {
    }

    /**
     * Each call overwrites every field, including with null, so a partial update needs all current
     * values passed again.
     */
    public static void configure(boolean enabled, String appId, String appKey, String appToken) {
        PluginConfig.enabled = enabled;
        PluginConfig.appId = appId;
        PluginConfig.appKey = appKey;
        PluginConfig.appToken = appToken;
    }

    public static void setDebug(boolean debug) {
        PluginConfig.debug = debug;
    }

    public static void setStaging(boolean staging) {
        PluginConfig.staging = staging;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isStaging() {
        return staging;
    }
}
