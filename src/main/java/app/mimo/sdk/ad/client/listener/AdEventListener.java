package app.mimo.sdk.ad.client.listener;

/**
 * What an ad tells the app.
 */
public interface AdEventListener {
    /**
     * @param error the name of the AdError
     */
    void onAdFailed(String error);

    void onAdDismissed();
}
