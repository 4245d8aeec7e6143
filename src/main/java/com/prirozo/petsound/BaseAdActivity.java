/*
 * Base for screens that carry ads. It hides the action bar, styles the status bar, asks for phone,
 * audio, storage and camera permissions, and drives a banner, an interstitial and a second
 * vertical interstitial. onCreate opens the preferences and starts loading the interstitial. Each
 * onResume loads a banner into the container a subclass returns and may show the interstitial if
 * it is ready. It then recreates the vertical interstitial and tries to show it after a delay that
 * onPause cancels. The interstitial listener and onResume share the interstitialReady flag.
 */
package com.prirozo.petsound;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.huanglaodao.voc.catsound.R;
import com.kaijia.adsdk.Interface.BannerAdListener;
import com.kaijia.adsdk.Interface.KjInterstitialADListener;
import com.kaijia.adsdk.Tools.Banner;
import com.kaijia.adsdk.Tools.KjInterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.common.pojo.AdType;

import permission.PermissionActivity;

public class BaseAdActivity extends PermissionActivity {
    private KjInterstitialAd interstitialAd;
    private boolean interstitialReady = false;
    private ViewGroup bannerContainer;
    public SharedPreferences prefs;
    /**
     * Holds only the delayed show posted in onResume; onPause drops it with
     * removeCallbacksAndMessages(null).
     */
    private Handler verticalInterstitialHandler = new Handler();

    /**
     * Recycled in onDestroy when non-null; this class never assigns it itself.
     */
    ad.container.Ad splashAd;
    ad.container.Ad verticalInterstitialAd;

    private BannerAdListener bannerListener = new BannerAdListener() {
        @Override
        public void AdView(View adView) {
            // bannerContainer is set in onResume just before loadBanner, which returns early when
            // it is null. The new banner replaces the one before, so the container holds one.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            bannerContainer.removeAllViews();
            bannerContainer.addView(adView, params);
        }

        @Override
        public void onAdShow() {
            Log.i("ADstate", "show");
        }

        @Override
        public void onAdReady() {

        }

        @Override
        public void onFailed(String s) {
            Log.i("ADstate", "error：" + s);
        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onAdClick() {
            Log.i("ADstate", "click");
        }
    };

    private KjInterstitialADListener interstitialListener = new KjInterstitialADListener() {
        @Override
        public void onAdLoadComplete() {
            Log.i("ADstate", "onAdLoadComplete");
        }

        @Override
        public void onAdClick() {
            Log.i("ADstate", "click");
        }

        @Override
        public void onAdDismiss() {
            Log.i("ADstate", "dismiss");
            // After a dismiss the next interstitial starts loading at once, and onAdReady marks it
            // ready for a later resume.
            interstitialAd.loadAd();
        }

        @Override
        public void onAdReady() {
            Log.i("ADstate", "onAdReady");
            interstitialReady = true;
        }

        @Override
        public void onFailed(String s) {
            Log.i("ADstate", s);
        }

        @Override
        public void onAdShow() {
            Log.i("ADstate", "show");
        }
    };

    /**
     * Each call recycles the ad object the field holds, then creates a new one in its place. Any
     * exception is caught and printed so onResume continues.
     */
    private void loadVerticalInterstitial() {
        try {
            // Recycling releases the previous ad before the field is overwritten with the new one.
            if (verticalInterstitialAd != null) verticalInterstitialAd.recycle();
            ViewGroup container = (ViewGroup) getWindow().getDecorView();
            verticalInterstitialAd = ad.container.AdWorkerFactory.createAd(BaseAdActivity.this, container, new app.mimo.sdk.ad.client.listener.AdEventListener() {
                @Override
                public void onAdDismissed() {
                    Log.e("VerticalInterstitial", "onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e("VerticalInterstitial", "onAdFailed");
                }
            }, AdType.AD_INTERSTITIAL);
            // Load is requested only when the new ad does not already report ready.
            if (!verticalInterstitialAd.isReady()){
                verticalInterstitialAd.load("YOUR_VERTICAL_INTERSTITIAL_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning null makes loadBanner return early, so a subclass gets banners only by overriding
     * this with a real container.
     */
    protected ViewGroup getBannerContainer() {
        return null;
    }

    /**
     * Returns false unless total is at least frequent and greater than 1. Otherwise it draws an
     * int from 0 to 100*total-1 and returns true when the int is at most frequent*100. For (1, 2)
     * the range is 0..199 with 101 true values, a little over half; for (1, 4) it is 101 of 400,
     * about a quarter.
     */
    protected Boolean shouldShowAd(int frequent, int total) {
        if (total >= frequent & total > 1) {
            int ram = (int) (Math.random() * (100 * total));

            if (ram > frequent * 100) return false;
            else return true;
        } else return false;
    }

    public void loadBanner(ViewGroup container) {
        if (container == null) return;
        // The container is not passed to the banner. bannerListener.AdView places the view into
        // the bannerContainer field instead, which onResume sets to this same container.
        new Banner(this, "YOUR_BANNER_AD_ID", bannerListener);
    }

    public void setLightStatusBar() {
        // The light status bar flag, which draws dark icons, exists from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public final void setStatusBarColor(Activity activity, int color) {
        try {
            // Window.setStatusBarColor exists from API 21, and the bar-background flag lets the
            // window paint that color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setLightStatusBar();
        setStatusBarColor(this, Color.parseColor("#f5efcb"));
        // The grant callback is empty, so nothing below depends on the user's answer.
        runWithPermissions(new PermissionActivity.PermissionCallback() {
                     @Override
                     public void onGranted() {

                     }
                 }, R.string.Permission,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);

        prefs = getSharedPreferences("myoaid", Context.MODE_PRIVATE);

        // The first load starts here, once per activity; later loads come from onAdDismiss.
        interstitialAd = new KjInterstitialAd(this, "YOUR_INTERSTITIAL_AD_ID", interstitialListener);
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Failures while recycling are swallowed so onDestroy finishes.
        try {
            if (splashAd != null) splashAd.recycle();
            verticalInterstitialAd.recycle();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Cancels the pending vertical-interstitial show so it cannot run while the screen is not
        // in front.
        verticalInterstitialHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Looked up again on every resume and stored in the field that bannerListener writes into.
        bannerContainer = getBannerContainer();
        loadBanner(bannerContainer);
        // shouldShowAd runs first, with a fresh random draw on each resume. A shown ad is used up
        // until onAdReady reports the next one.
        if (shouldShowAd(1, 2) && interstitialReady) {
            interstitialReady = false;
            interstitialAd.showAd();
        }
        loadVerticalInterstitial();
        // The handler uses the main looper, since the activity is made there. After 1000 ms it
        // shows the ad object from the latest loadVerticalInterstitial call, at about a 1-in-4
        // chance, unless the activity pauses first. The catch covers a null or failing ad.
        verticalInterstitialHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (verticalInterstitialAd.isReady()&&shouldShowAd(1, 4)){
                        verticalInterstitialAd.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },1000);
    }
}
