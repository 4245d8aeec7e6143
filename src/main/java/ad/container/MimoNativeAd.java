/*
 * Wraps the plugin's ViewApi as an AdInstance. loadAd fetches the plugin ad and release API on a
 * background executor, initializes and loads it, and reports through the AdLoadListener.
 * createAdView then wraps plugin views in SliderAdContainers, and destroy tears down the plugin
 * ad, those views and the releaser. loadStarted and loadSucceeded gate that order, since
 * createAdView throws unless a load was started and succeeded.
 */
package ad.container;

import android.text.TextUtils;
import android.view.View;

import ad.api.AdInstance;
import ad.api.AdLoadListener;
import app.mimo.sdk.ad.client.listener.AdEventForwarder;
import ad.slider.SliderAdContainer;
import app.mimo.sdk.log.Logger;
import proxy.api.ReleaseApi;
import proxy.api.ViewApi;
import app.plugin.proxy.core.PluginLoader;
import app.plugin.proxy.manager.request.AdRequest;
import com.miui.zeus.utils.ExecutorUtils;
import com.miui.zeus.utils.task.TrackTask;

import java.util.ArrayList;
import java.util.List;

final class MimoNativeAd implements AdInstance {
	private AdLoadListener listener;

	private ReleaseApi releaseApi;
	private AdReleaser releaser;
	/**
	 * Volatile because the executor thread assigns it while calls from other threads read it.
	 */
	private volatile ViewApi pluginAd;

	private String configKey;
	private String tagId;
	private List<SliderAdContainer> views;

	/**
	 * loadStarted is set once on the calling thread and never cleared, so each instance loads at
	 * most once; loadSucceeded is set by the worker only after init and load return.
	 */
	private volatile boolean loadStarted;
	private volatile boolean loadSucceeded;

	MimoNativeAd(String tagId, String configKey, AdLoadListener listener) {

		if (TextUtils.isEmpty(tagId)) {
			throw new IllegalArgumentException("TagId can't be null!");
		}

		if (TextUtils.isEmpty(configKey)) {
			throw new IllegalArgumentException("ConfigKey can't be null!");
		}

		if (listener == null) {
			throw new IllegalArgumentException("ChameleonNativeAdListener can't be null!");
		}
		this.views = new ArrayList<>();
		this.tagId = tagId;
		this.configKey = configKey;
		this.listener = listener;
	}

	private ViewApi getPluginAd() {
		return PluginLoader.getInstance().getViewApi();
	}

	private void checkState(String method) {

		if (!loadStarted) {
			throw new IllegalStateException("Invoke load before " + method);
		}

		if (!loadSucceeded) {
			throw new IllegalStateException("Don't invoke " + method + " before load plugin succeeded");
		}
	}

	@Override
	public long getRefreshInterval() {

		try {
			// Falls back to 30000 when no plugin ad is held or the plugin call throws.
			if (pluginAd != null) {
				return pluginAd.getGlobalRefreshInterval();
			}
		} catch (Exception e) {
			Logger.error("MimoNativeAd", "getGlobalRefreshInterval exception:", e);
		}

		return 30000;
	}

	@Override
	public int getAdCount(String displayType) {

		try {
			// Falls back to 0 under the same conditions.
			if (pluginAd != null) {
				return pluginAd.getCirculationMaxTime(displayType);
			}
		} catch (Exception e) {
			Logger.error("MimoNativeAd", "getCirculationMaxTime exception:", e);
		}

		return 0;
	}

	@Override
	public View createAdView(View view, int adNumPerView) {

		checkState("getView");
		try {
			// The plugin builds the view; each wrapped view is kept in views so destroy can
			// recycle it, and each call installs a new AdReleaser for the current tagId and
			// releaseApi.
			View currentView = pluginAd.getView(view, adNumPerView, null);

			if (currentView == null) {
				Logger.info("MimoNativeAd", "Can not create view");
				return null;
			}
			SliderAdContainer adView = new SliderAdContainer(tagId, configKey, currentView, listener, this);

			views.add(adView);

			releaser = new AdReleaser(tagId, releaseApi);

			return adView;
		} catch (Exception e) {
			Logger.error("MimoNativeAd", "Get view exception", e);
			return null;
		}
	}

	@Override
	public void destroy() {

		try {
			// tagId is cleared first; an exception in any step below is logged, and the steps
			// after it are skipped.
			tagId = null;

			Logger.debug("MimoNativeAd", "some one called destroy");

			if (pluginAd != null) {
				pluginAd.destroy();
				pluginAd = null;
			}

			for (SliderAdContainer adView : views) {
				adView.recycle();
			}

			if (releaser != null) {
				releaser.release();
			}
		} catch (Exception e) {
			Logger.error("MimoNativeAd", "Destroy exception", e);
		}
	}

	@Override
	public synchronized void loadAd(final AdRequest adRequest) {

		try {
			// Without a loaded plugin the call returns before loadStarted is set, so no callback
			// fires and a later call can still start the load.
			if (!PluginLoader.getInstance().isLoaded()) {
				Logger.debug("MimoNativeAd", "Plugin hasn't been ready, please wait");
				return;
			}

			if (loadStarted) {
				return;
			}
			// Set inside the synchronized method before the task is queued, so a second call
			// returns at the check above while the first load runs and also after it has failed.
			loadStarted = true;
			Logger.debug("MimoNativeAd", "MimoNativeAd load in");
			ExecutorUtils.EXECUTOR.execute(new TrackTask("MimoNativeAd", "Load exception") {

				@Override
				protected void doRun() {

					try {
						Logger.debug("MimoNativeAd", "execute in");
						releaseApi = PluginLoader.getInstance().getReleaseApi();
						pluginAd = getPluginAd();
						Logger.debug("MimoNativeAd", "proxy build");

						if (pluginAd == null) {
							Logger.info("MimoNativeAd", "Load plugin failed!");
							listener.onAdLoadFailed(MimoNativeAd.this);
							return;
						}

						Logger.debug("MimoNativeAd", "Load");
						// init must come before load. loadSucceeded turns true and onAdLoaded is
						// reported only if both return normally. A missing plugin or any exception
						// reports onAdLoadFailed instead.
						pluginAd.init(tagId, configKey, new AdEventForwarder(listener, MimoNativeAd.this));
						Logger.debug("MimoNativeAd", "init");
						pluginAd.load(adRequest.toString());

						loadSucceeded = true;
						listener.onAdLoaded(MimoNativeAd.this);
					} catch (Exception e) {
						Logger.error("MimoNativeAd", "Load exception", e);
						listener.onAdLoadFailed(MimoNativeAd.this);
					}
				}
			});
		} catch (Exception e) {
			Logger.error("MimoNativeAd", "Load ad exception", e);
		}
	}
}
