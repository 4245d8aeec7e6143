// Stand-in for the kaijia ad SDK's banner: hands a placeholder view ("AD" on a solid colour) to
// the listener's AdView, then reports onAdShow. A tap on it reports onAdClick. No network.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kaijia.adsdk.Interface.BannerAdListener;

public class Banner {

    /**
     * The callbacks are posted to the main thread, so they arrive after the constructor returns.
     */
    public Banner(final Activity activity, final String adId, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TextView view = placeholder(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                listener.AdView(view);
                listener.onAdShow();
            }
        });
    }

    /**
     * The placeholder the kaijia stand-ins show: "AD" in white on dark grey.
     */
    static TextView placeholder(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(onClick);
        return view;
    }
}
