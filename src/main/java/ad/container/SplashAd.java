/*
 * Manages a splash ad shown in a container. Two guard tasks, one reporting a timeout and one
 * reporting dismissal, both end in dismissSplash. That method cancels both guards and the view's
 * refresh, then fades the container out and hides it. recycle destroys the ad instance, empties
 * and hides the container, drops its reference and removes both guards; load, isReady and show
 * throw UnsupportedOperationException.
 */
package ad.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import ad.api.AdInstance;
import app.mimo.sdk.ad.client.listener.AdEventListener;
import ad.slider.SliderAdContainer;
import app.mimo.sdk.log.Logger;
import com.miui.zeus.utils.DisplayUtils;
import com.miui.zeus.utils.SdkEnvironment;
import com.miui.zeus.utils.task.TrackTask;
import com.xiaomi.ad.common.pojo.AdError;

class SplashAd implements Ad {

	/**
	 * Fade length in milliseconds, a quarter of DisplayUtils.SCREEN_SIZE under integer division;
	 * for example 1080 gives 270.
	 */
	private static final int fadeDuration = DisplayUtils.SCREEN_SIZE * 1 / 4;
	private Context context;
	private ViewGroup container;
	private AdEventListener listener;

	private AdInstance adInstance;
	private View splashView;
	private boolean timedOut;

	/**
	 * On timeout, reports ERROR_TIMEOUT to the listener, sets timedOut, then starts the fade at
	 * once.
	 */
	private Runnable timeoutGuard = new TrackTask("SplashAd", "Request time guard exception:") {

		@Override
		protected void doRun() {

			// report timeout error
			listener.onAdFailed(AdError.valueOf(AdError.ERROR_TIMEOUT.value()).toString());
			timedOut = true;
			dismissSplash(0);
		}
	};
	/**
	 * Reports the dismissal before starting the fade-out with no delay.
	 */
	private Runnable dismissGuard = new TrackTask("SplashAd", "Splash time guard exception:") {
		@Override
		protected void doRun() {

			listener.onAdDismissed();
			dismissSplash(0);
		}
	};

	SplashAd(Context context, ViewGroup container, AdEventListener listener) {

		if (context == null) {
			throw new IllegalArgumentException("Illegal Argument : context is null");
		}
		if (container == null) {
			throw new IllegalArgumentException("Illegal Argument : container is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("Illegal Argument : listener is null");
		}
		this.context = context;
		this.container = container;
		this.listener = listener;
	}

	private void dismissSplash(long delay) {

		// Both guards are removed first so the other guard cannot send a second report once this
		// dismissal has begun.
		cancelTimeoutGuard();
		cancelDismissGuard();

		if (splashView != null) {
			((SliderAdContainer) splashView).cancelRefresh();

		}

		// The fade is posted on the SDK handler after delay milliseconds; the container is emptied
		// and set GONE only when the animation ends, so it stays visible while fading.
		SdkEnvironment.getHandler().postDelayed(new TrackTask("SplashAd", "dismissSplash exception:") {

			@Override
			protected void doRun() {

				AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
				fadeOut.setDuration(fadeDuration);
				fadeOut.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

						container.removeAllViews();
						container.setVisibility(View.GONE);
					}
				});

				container.startAnimation(fadeOut);
			}
		}, delay);
	}

	private void cancelTimeoutGuard() {

		SdkEnvironment.getHandler().removeCallbacks(timeoutGuard);
	}

	private void cancelDismissGuard() {

		SdkEnvironment.getHandler().removeCallbacks(dismissGuard);
	}

	@Override
	public void recycle() {

		Logger.debug("SplashAd", "recycle in");
		if (adInstance != null) {
			adInstance.destroy();
			adInstance = null;
		}

		// The container is nulled after it is cleared, so a later recycle skips this block; the
		// guards are removed on every call.
		if (container != null) {
			container.removeAllViews();
			container.setVisibility(View.GONE);
			container = null;
		}
		cancelDismissGuard();
		cancelTimeoutGuard();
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
