package com.miui.zeus.pm.manager;

import com.miui.zeus.pm.manager.stat.PluginInitEvent;
import com.miui.zeus.utils.SdkEnvironment;

import app.plugin.proxy.core.PluginLoader;
import app.sdk.base.log.SdkLog;
import proxy.api.ViewApi;

/**
 * Loads the ad plugin into PluginLoader. The plugin ships with the app, so it comes from the app's
 * own class loader.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Enabling checks that the plugin is there by creating its ViewApi, loads it, and reports the
     * outcome as a PluginInitEvent. Disabling does nothing.
     */
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            return;
        }
        PluginInitEvent event = new PluginInitEvent(SdkEnvironment.getContext());
        event.markStart();
        ClassLoader loader = PluginManager.class.getClassLoader();
        try {
            ViewApi.ViewApiFactory.create(loader);
            PluginLoader.getInstance().load(loader);
            event.setExisted(true);
            SdkLog.info("PluginManager", "Plugin loaded");
        } catch (Exception e) {
            SdkLog.error("PluginManager", "Load plugin failed", e);
            event.setMessage(e.toString());
            // A missing plugin class means the plugin isn't there at all.
            event.setExisted(!(e instanceof ClassNotFoundException));
        }
        event.submit();
    }
}
