/*
 * Keeps the context for a floating ad; only recycle does work, while load, isReady and show throw
 * UnsupportedOperationException.
 */
package ad.container;

import android.content.Context;
import android.view.WindowManager;

import ad.api.AdInstance;
import app.mimo.sdk.floatwindow.FloatWindowSmallView;
import app.mimo.sdk.ad.client.listener.AdEventListener;
import app.mimo.sdk.log.Logger;

public class FloatAd implements Ad {
	private Context context;
	private FloatWindowSmallView floatView;
	private WindowManager windowManager;
	private AdInstance adInstance;

	FloatAd(Context context, AdEventListener listener) {

		if (context == null) {
			throw new IllegalArgumentException("Illegal Argument : context is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("Illegal Argument : listener is null");
		}

		this.context = context;

	}

	@Override
	public void recycle() {

		Logger.debug("FloatAd", "recycle in");
		// The ad instance is nulled after destroy, so a repeated recycle does not destroy it
		// twice; the float view is then removed through windowManager.
		if (adInstance != null) {
			adInstance.destroy();
			adInstance = null;
		}

		if (floatView != null) {
			windowManager.removeView(floatView);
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
