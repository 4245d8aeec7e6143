// Stand-in for the kaijia ad SDK's splash listener: the callbacks a KjSplashAd delivers.
package com.kaijia.adsdk.Interface;

public interface KjSplashAdListener {
    void onAdClick();

    void onAdDismiss();

    void onAdReWard(int reward);

    void onAdShow();

    void onFailed(String message);
}
