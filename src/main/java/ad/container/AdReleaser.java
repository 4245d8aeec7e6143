/*
 * Holds an ad id and a ReleaseApi so that a later release() frees that id; any exception from the
 * controller is logged as a warning, not thrown.
 */
package ad.container;

import proxy.api.ReleaseApi;
import app.sdk.base.log.SdkLog;

public class AdReleaser {

    private String adId ;
    private ReleaseApi adController ;


    public AdReleaser(String adId , ReleaseApi controller ){
        this.adId = adId ;
        this.adController = controller ;
    }

    public void release(){
        try {
            adController.release(adId);
        }catch (Exception e){
            SdkLog.warn("VideoController","release exception",e);
        }

    }
}
