/*
 * Loads feedback ads through a MimoNativeAd, keeping at most one live instance and reporting load
 * failures to the caller's AdEventListener. load checks that the plugin is loaded and the up id is
 * non-empty, destroys any previous instance, then requests ten ads. isReady and show are not
 * supported and throw UnsupportedOperationException.
 */
package ad.container;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.pojo.AdError;

import app.plugin.proxy.core.PluginLoader;
import app.plugin.proxy.manager.request.AdRequest;
import ad.api.AdInstance;
import ad.api.AdLoadListener;
import app.mimo.sdk.ad.client.listener.AdEventListener;
import app.sdk.base.log.SdkLog;

public class FeedbackAd implements Ad {

    private AdEventListener listener  ;
    private AdInstance ad ;


    /**
     * The context is not kept; only a non-null listener is accepted.
     */
    FeedbackAd(Context context , AdEventListener listener ){
        if (listener == null ){
            throw new IllegalArgumentException("Illegal Argument : listener is null");
        }
        this.listener = listener ;

    }

    @Override
    public boolean isReady() {
        throw new UnsupportedOperationException("Don't support isReady() operation");
    }


    private AdRequest buildFeedbackRequest(String adUpId , int count ){
        AdRequest request = new AdRequest();
        request.upId =adUpId ;
        request.adCount =count;
        return request ;

    }

    @Override
    public void recycle() {
        if (ad != null){
            ad.destroy();
            ad = null ;
        }
    }

    @Override
    public void show() {
        throw new UnsupportedOperationException("Don't support show() operation");

    }

    @Override
    public void load(String adUpId )throws InterruptedException {
        // The plugin must already be loaded; otherwise this throws before any existing ad is
        // recycled.
        if(!PluginLoader.getInstance().isLoaded()){
            throw new InterruptedException("Plugin hasn't been ready, please wait");
        }
        if (TextUtils.isEmpty(adUpId )){
            throw new IllegalArgumentException("Illegal Argument : upId is empty");
        }
        // Destroys the previous instance before creating a new one, so repeated loads hold only
        // the latest ad.
        recycle();
        try {
            AdLoadListener upListener = new AdLoadListener() {
                @Override
                public void onAdLoaded(AdInstance ad) {
                    SdkLog.debug("StimulateAd","onAdLoaded");
                }

                @Override
                public void onAdLoadFailed(AdInstance ad) {
                    SdkLog.debug("StimulateAd","onAdLoadFailed");
                    // Only failures reach the caller's listener, as the ERROR_NO_AD name; a
                    // successful load is only logged.
                    listener.onAdFailed(AdError.ERROR_NO_AD.name());
                }
            };
            ad =  new MimoNativeAd(adUpId ,"mimosdk_adfeedback",upListener );
            ad.loadAd(buildFeedbackRequest(adUpId , 10));


        }catch (Exception e){
            // Exceptions from creating or loading the ad are logged and swallowed, so the listener
            // gets no callback for them.
            SdkLog.error("StimulateAd","load exception:",e);
        }

    }




}
