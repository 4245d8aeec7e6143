// Stand-in for the kaijia ad SDK's banner listener: the callbacks a Banner delivers.
package com.kaijia.adsdk.Interface;

import android.view.View;

public interface BannerAdListener {
    void AdView(View adView);

    void onAdShow();

    void onAdReady();

    void onFailed(String message);

    void onAdClose();

    void onAdClick();
}
