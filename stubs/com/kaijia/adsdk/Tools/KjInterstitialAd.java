// Stand-in for the kaijia ad SDK's interstitial: loadAd reports onAdLoadComplete and onAdReady;
// showAd shows a placeholder dialog ("AD" on a solid colour) and reports onAdShow; closing the
// dialog (a tap on it, or back) reports onAdDismiss. No network.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kaijia.adsdk.Interface.KjInterstitialADListener;

public class KjInterstitialAd {
    private final Activity activity;
    private final KjInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public KjInterstitialAd(Activity activity, String adId, KjInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadComplete();
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        final Dialog dialog = new Dialog(activity);
        TextView view = Banner.placeholder(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.setMinimumHeight(400);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }
}
