package app.mimo.sdk.ad.client.listener;

import ad.api.AdInstance;
import ad.api.AdLoadListener;
import proxy.api.InitCallbackApi;

/**
 * The callback handed to the plugin's init: holds the load listener and the ad it is for.
 */
public class AdEventForwarder implements InitCallbackApi {
    private final AdLoadListener listener;
    private final AdInstance ad;

    public AdEventForwarder(AdLoadListener listener, AdInstance ad) {
        this.listener = listener;
        this.ad = ad;
    }
}
