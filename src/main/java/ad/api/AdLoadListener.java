package ad.api;

/**
 * Each callback receives the instance that loaded or failed.
 */
public interface AdLoadListener {
    /**
     * 广告对象加载广告成功
     */
    void onAdLoaded(AdInstance ad);

    /**
     * 广告对象加载广告失败
     */
    void onAdLoadFailed(AdInstance ad);

}
