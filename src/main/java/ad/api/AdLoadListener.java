package ad.api;

/**
 * Only failure has a callback; it receives the instance that failed.
 */
public interface AdLoadListener {
    /**
     * 广告对象加载广告失败
     */
    void onAdLoadFailed(AdInstance ad);

}
