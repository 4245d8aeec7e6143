/*
 * Checks the shared arguments and the plugin state, then builds the Ad implementation that matches
 * the requested type. Each case passes on only the arguments its constructor takes, so the
 * container is not checked here. A type without a case is logged and yields null.
 */
package ad.container;

import android.content.Context;
import android.view.ViewGroup;

import app.mimo.sdk.ad.client.listener.AdEventListener;
import app.mimo.sdk.log.Logger;
import app.plugin.proxy.core.PluginLoader;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

	public static Ad createAd(Context context, ViewGroup container, AdEventListener listener, AdType type) throws InterruptedException {
		if (context == null) {
			throw new IllegalArgumentException("Illegal Argument : context is null");
		} else if (listener == null) {
			throw new IllegalArgumentException("Illegal Argument : listener is null");
		} else if (type == null) {
			throw new IllegalArgumentException("Illegal Argument : type is null");
		} else if (!PluginLoader.getInstance().isLoaded()) {
			throw new InterruptedException("Plugin hasn't been loaded, please wait");
		}

		switch (type) {
			case AD_BANNER:
				return new BannerAd(context, container, listener);

			case AD_INTERSTITIAL:
				// The container goes in as the interstitial's anchor view, which its constructor
				// rejects when null.
				return new InterstitialAd(context, container, listener);

			case AD_SPLASH:
				return new SplashAd(context, container, listener);

			case AD_FLOAT_AD:
				return new FloatAd(context, listener);

			case AD_STIMULATE_DOWNLOAD: 
				return new FeedbackAd(context, listener);

			case AD_TEMPLATE:
				return new TemplateAd(container, listener);
		}
		Logger.debug("AdWorkerFactory", "Unknown Ad type : " + type);
		return null;
	}
}
