// Stand-in for the kaijia ad SDK's splash: puts a placeholder view ("AD" on a solid colour) in the
// container and reports onAdShow; a tap on it reports onAdClick; after DISPLAY_MS it removes the
// placeholder and reports onAdDismiss. No network.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kaijia.adsdk.Interface.KjSplashAdListener;

public class KjSplashAd {
    private static final long DISPLAY_MS = 3000;

    /**
     * The callbacks are posted to the main thread, so they arrive after the constructor returns.
     */
    public KjSplashAd(final Activity activity, String adId, final ViewGroup container, final KjSplashAdListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                final TextView view = Banner.placeholder(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(view);
                        listener.onAdDismiss();
                    }
                }, DISPLAY_MS);
            }
        });
    }
}
