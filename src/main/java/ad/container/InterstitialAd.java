/*
 * Loads one interstitial through a MimoNativeAd and shows it in a full-screen popup centered on an
 * anchor view. The volatile loading and adLoaded flags are written by load, by the load callbacks
 * and by dismissPopup. load is ignored while a request runs or an ad is waiting, and isReady is
 * true only when loading ended with an ad. Calls go load, then isReady, then show; recycle clears
 * adLoaded through dismissPopup so a later load can run.
 */
package ad.container;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import ad.api.AdInstance;
import ad.api.AdLoadListener;
import app.mimo.sdk.ad.client.listener.AdEventListener;
import app.mimo.sdk.ad.client.popup.AdPopup;
import ad.slider.SliderAdContainer;
import app.mimo.sdk.log.Logger;
import app.plugin.proxy.core.PluginLoader;
import app.plugin.proxy.manager.request.AdRequest;
import com.xiaomi.ad.common.pojo.AdError;

class InterstitialAd implements Ad {

	private Context context;
	private View anchor;
	private AdEventListener listener;

	private AdInstance adInstance;
	private View popupView;
	private AdPopup popup;

	private boolean dismissSuppressed;
	private volatile boolean loading;
	private volatile boolean adLoaded;

	InterstitialAd(Context context, View anchor, AdEventListener listener) {

		init(context, anchor, listener);
	}

	private AdRequest createAdRequest(String upId, int type) {

		AdRequest adRequest = new AdRequest();
		adRequest.unitId = upId;
		adRequest.type = 1;

		return adRequest;
	}

	/**
	 * Recycles the slider view, cancels the popup only if it is showing, then marks the instance
	 * as neither loading nor loaded.
	 */
	private void dismissPopup() {

		Logger.debug("InterstitialAd", "dismissPopup in");
		if (popupView != null) {
			((SliderAdContainer) popupView).recycle();
		}

		if (popup != null && popup.isShowing()) {
			Logger.debug("InterstitialAd", "dismissPopup in");
			popup.cancel();
			popup = null;
		}

		finishLoad(false);
	}

	private void init(Context context, View anchor, AdEventListener listener) {

		if (context == null) {
			throw new IllegalArgumentException("Illegal Argument : context is null");
		}
		if (anchor == null) {
			throw new IllegalArgumentException("Illegal Argument : anchor is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("Illegal Argument : listener is null");
		}

		this.context = context;
		this.anchor = anchor;
		this.listener = listener;

	}

	/**
	 * Puts the instance into the loading state before a new request and destroys any previous ad
	 * instance, so its plugin ad and views are released.
	 */
	private void reset(AdEventListener listener) {

		this.listener = listener;
		this.loading = true;
		this.adLoaded = false;

		if (adInstance != null) {
			adInstance.destroy();
			adInstance = null;
		}
	}

	private void finishLoad(boolean adLoaded) {

		loading = false;
		this.adLoaded = adLoaded;
	}

	@Override
	public void recycle() {

		if (popupView != null) {
			((SliderAdContainer) popupView).cancelRefresh();
		}

		dismissPopup();

		if (adInstance != null) {
			adInstance.destroy();
			adInstance = null;
		}
	}

	@Override
	public void load(String upId) {

		// Example: a second load while the first request is pending returns here without a
		// request; after onAdLoaded, further loads return at the adLoaded check until dismissPopup
		// clears it.
		if (loading) {
			Logger.debug("InterstitialAd", "There is already a interstitial task running, please wait");
			return;
		}

		if (adLoaded) {
			Logger.debug("InterstitialAd", "There is an ad loaded, skip");
			return;
		}

		if (TextUtils.isEmpty(upId)) {
			throw new IllegalArgumentException("Illegal Argument : upId is empty");
		}

		// reset marks loading before the native ad is created, so a repeat call during the request
		// returns at the first check.
		reset(listener);
		adInstance = new MimoNativeAd(upId, "mimosdk_adfeedback", new AdLoadListener() {

			@Override
			public void onAdLoaded(AdInstance adInstance) {
				finishLoad(true);
			}

			@Override
			public void onAdLoadFailed(AdInstance adInstance) {
				finishLoad(false);
				listener.onAdFailed(AdError.ERROR_NO_AD.name());
			}

		});

		// On success the ad turns ready; on failure, loading ends and the listener gets
		// ERROR_NO_AD.
		adInstance.loadAd(createAdRequest(upId, 1));
	}

	@Override
	public boolean isReady() {

		if (loading) {
			Logger.debug("InterstitialAd", "There is already a interstitial task running, please wait");
		}

		if (!adLoaded) {
			Logger.debug("InterstitialAd", "There are no ad loaded");
		}

		// The two checks above only log; the result needs loading false and adLoaded true
		// together.
		return !loading && adLoaded;
	}

	@Override
	public void show() throws Exception {

		if (!PluginLoader.getInstance().isLoaded()) {
			throw new InterruptedException("Plugin hasn't been ready, please wait");
		}

		if (anchor == null) {
			throw new Exception("InterstitialAd don't have an anchor!");
		}

		// createAdView throws IllegalStateException unless the native load succeeded, and the
		// isReady check keeps that path from being reached early.
		if (isReady()) {

			try {
				popupView = adInstance.createAdView(null, 0);

				if (popupView == null) {
					listener.onAdFailed(AdError.ERROR_CREATE_VIEW.name());
					return;
				}

				// Full-screen popup centered on the anchor with outside dismissal turned off; the
				// window listener is attached after the popup is shown.
				popup = new AdPopup(context);
				popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				popup.setOutsideDismiss(false);
				popup.setContentView(popupView);
				popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
				popup.setOnWindowListener(new AdPopup.OnWindowListener() {

					@Override
					public void onWindowShown(AdPopup window) {

					}

					@Override
					public void onWindowDismissed(AdPopup window) {

						if (!dismissSuppressed) {
							listener.onAdDismissed();
						}
					}
				});
			} catch (Exception e) {
				// Exceptions while building the popup are logged and reported through onAdFailed,
				// like a view that could not be created.
				Logger.error("InterstitialAd", "show exception:", e);
				listener.onAdFailed(AdError.ERROR_CREATE_VIEW.name());
			}
		} else {
			throw new Exception("Ad is not ready!");
		}
	}
}
