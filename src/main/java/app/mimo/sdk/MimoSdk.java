/*
 * Sets up the SDK from the main thread. It checks the arguments and stores the context, then turns
 * on debug or staging mode when flag files exist in the app data directory. Next it configures the
 * plugin with the app credentials, registers the module and its allowed packages, and broadcasts
 * the staging state. Last, it enables the plugin manager and registers a lifecycle listener on the
 * plugin loader.
 */
package app.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import ad.api.AdLifecycle;
import app.mimo.sdk.core.ModuleManager;
import proxy.api.LifecycleApi;
import app.plugin.proxy.core.PluginConfig;
import app.plugin.proxy.core.PluginLoader;
import com.miui.zeus.pm.manager.PluginManager;
import com.miui.zeus.utils.SdkEnvironment;
import com.miui.zeus.utils.device.AndroidUtils;
import com.miui.zeus.utils.file.FileUtils;

import java.io.File;

public class MimoSdk {
	private static volatile boolean initialized = true;

	public static void init(Context context, String appId, String appKey, String appToken, AdLifecycle callback) {
		if (context == null) {
			throw new IllegalArgumentException("Context can not be null!");
		}
		if (TextUtils.isEmpty(appId)) {
			throw new IllegalArgumentException("AppId can not be empty!");
		}
		if (TextUtils.isEmpty(appKey)) {
			throw new IllegalArgumentException("AppKey can not be empty!");
		}
		if (TextUtils.isEmpty(appToken)) {
			throw new IllegalArgumentException("AppToken can't be empty!");
		}
		// The argument checks run before this thread check, so a bad argument is reported first
		// even off the main thread.
		if (!AndroidUtils.isMainThread()) {
			throw new RuntimeException("init method must run in main thread");
		}
		SdkEnvironment.setContext(context);
		File debugFlag = new File(FileUtils.getDataDir(context), "mimo_debug");
		// The flag files can only switch a mode on; when one is absent, the current setting stays
		// as it is.
		if (FileUtils.isFlagFile(debugFlag)) {
			setDebugMode(true);
		}
		File stagingFlag = new File(FileUtils.getDataDir(context), "mimo_staging");
		if (FileUtils.isFlagFile(stagingFlag)) {
			setStagingMode(true);
		}
		PluginConfig.configure(true, appId, appKey, appToken);
		ModuleManager moduleManager = ModuleManager.getInstance();
		moduleManager.register(context, "mimo");
		moduleManager.allowPackage("com.miui.mimo");
		moduleManager.allowPackage("com.miui.zeus");
		moduleManager.allowPackage("com.xiaomi.ad");
		// The broadcast action is STAGING_ON or STAGING_OFF, chosen from
		// SdkEnvironment.isStaging() at this point.
		sendStagingBroadcast(context);
		initialized = true;
		PluginManager.getInstance().setEnabled(initialized);
		loadPlugin(callback);
	}

	private static void loadPlugin(final AdLifecycle callback) {
		Log.e("MimoSdk", "loadPluginAsync in");
		// The plugin loader's open event is forwarded as callback.onPause and close as
		// callback.onResume; with a null callback both do nothing.
		PluginLoader.getInstance().addListener(new LifecycleApi() {
			@Override
			public void open() {
				if (callback != null) {
					callback.onPause();
				}
			}

			@Override
			public void close() {
				if (callback != null) {
					callback.onResume();
				}
			}
		});
	}

	private static void sendStagingBroadcast(Context appContext) {
		Intent intent = SdkEnvironment.isStaging() ? new Intent("com.xiaomi.analytics.intent.STAGING_ON") : new Intent("com.xiaomi.analytics.intent.STAGING_OFF");
		appContext.sendBroadcast(intent);
	}

	public static void setDebugMode(boolean enable) {
		PluginConfig.setDebug(enable);
	}

	public static void setStagingMode(boolean enable) {
		PluginConfig.setStaging(enable);
	}
}
