package app.plugin.proxy.core;

import java.util.ArrayList;
import java.util.List;

import app.mimo.sdk.log.Logger;
import proxy.api.LifecycleApi;
import proxy.api.ReleaseApi;
import proxy.api.ViewApi;

/**
 * Holds the class loader of the ad plugin and builds the plugin's APIs from it.
 */
public class PluginLoader {
    private static final PluginLoader INSTANCE = new PluginLoader();

    private volatile ClassLoader pluginLoader;
    private final List<LifecycleApi> listeners = new ArrayList<>();

    private PluginLoader() {
    }

    public static PluginLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the class loader the plugin comes from; the plugin counts as loaded from then on.
     */
    public void load(ClassLoader pluginLoader) {
        this.pluginLoader = pluginLoader;
    }

    public boolean isLoaded() {
        return pluginLoader != null;
    }

    /**
     * @return a new ViewApi of the plugin, or null when the plugin isn't loaded or creating it fails
     */
    public ViewApi getViewApi() {
        if (!isLoaded()) {
            Logger.info("PluginLoader", "Plugin hasn't been loaded");
            return null;
        }
        try {
            return ViewApi.ViewApiFactory.create(pluginLoader);
        } catch (Exception e) {
            Logger.error("PluginLoader", "Create ViewApi exception:", e);
            return null;
        }
    }

    /**
     * @return a new ReleaseApi of the plugin, or null when the plugin isn't loaded or creating it fails
     */
    public ReleaseApi getReleaseApi() {
        if (!isLoaded()) {
            Logger.info("PluginLoader", "Plugin hasn't been loaded");
            return null;
        }
        try {
            return ReleaseApi.ReleaseApiFactory.create(pluginLoader);
        } catch (Exception e) {
            Logger.error("PluginLoader", "Create ReleaseApi exception:", e);
            return null;
        }
    }

    public void addListener(LifecycleApi listener) {
        listeners.add(listener);
    }
}
