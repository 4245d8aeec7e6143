/*
 * Holds a banner container; recycle is the one working method, and load, isReady and show each
 * throw UnsupportedOperationException.
 */
package ad.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.api.AdInstance;
import app.mimo.sdk.ad.client.listener.AdEventListener;
import ad.slider.SliderAdContainer;

class BannerAd implements Ad {
	private ViewGroup container;
	private AdInstance adInstance;
	private View bannerView;

	BannerAd(Context context, ViewGroup container, AdEventListener listener) {

		if (container == null) {
			throw new IllegalArgumentException("Illegal Argument : container is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("Illegal Argument : listener is null");
		}
		this.container = container;
	}

	@Override
	public void recycle() {

		// The banner view is cast to SliderAdContainer so its refresh stops before the ad instance
		// is destroyed and the container's children are removed.
		if (bannerView != null) {
			((SliderAdContainer) bannerView).cancelRefresh();
		}

		if (adInstance != null) {
			adInstance.destroy();
			adInstance = null;
		}

		if (container != null) {
			container.removeAllViews();
		}
	}

	@Override
	public void load(String adUnitId) {

		throw new UnsupportedOperationException("Don't support load() operation");
	}

	@Override
	public boolean isReady() {

		throw new UnsupportedOperationException("Don't support isReady() operation");
	}

	@Override
	public void show() {

		throw new UnsupportedOperationException("Don't support show() operation");
	}
}
