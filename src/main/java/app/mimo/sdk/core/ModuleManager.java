package app.mimo.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.mimo.sdk.log.Logger;

/**
 * The host module the plugin runs in, and the host package prefixes the plugin may load classes
 * from.
 */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    private Context context;
    private String name;
    private final List<String> allowedPackages = new ArrayList<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String name) {
        this.context = context;
        this.name = name;
        Logger.debug("ModuleManager", "register " + name);
    }

    public void allowPackage(String prefix) {
        allowedPackages.add(prefix);
    }
}
