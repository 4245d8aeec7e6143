package com.prirozo.petsound;

import android.app.Application;

import app.mimo.sdk.MimoSdk;

/**
 * Starts the ad SDK, which loads the ad plugin that BaseAdActivity's vertical interstitial uses.
 */
public class PetSoundApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MimoSdk.init(this, "YOUR_MIMO_APP_ID", "YOUR_MIMO_APP_KEY", "YOUR_MIMO_APP_TOKEN", null);
    }
}
