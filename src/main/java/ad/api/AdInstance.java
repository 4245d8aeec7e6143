/*
 * Contract for an ad object that loads from an AdRequest, is destroyed when done, reports a
 * per-tag ad count and a refresh interval, and builds views.
 */
package ad.api;

import android.view.View;

import app.plugin.proxy.manager.request.AdRequest;

public interface AdInstance {
    /**
     * 加载广告
     */
    void loadAd(AdRequest request);

    /**
     * 回收广告实例
     */
    void destroy();

    int getAdCount(String adTagId );


    /**
     * @return 刷新的间隔毫秒数，不大于 0 时不刷新
     */
    long getRefreshInterval();

    View createAdView(View parent, int position);


}
