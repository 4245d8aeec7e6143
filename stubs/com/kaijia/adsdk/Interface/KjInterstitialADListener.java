// Stand-in for the kaijia ad SDK's interstitial listener: the callbacks a KjInterstitialAd delivers.
package com.kaijia.adsdk.Interface;

public interface KjInterstitialADListener {
    void onAdLoadComplete();

    void onAdClick();

    void onAdDismiss();

    void onAdReady();

    void onFailed(String message);

    void onAdShow();
}
