/*
 * Splash screen that requests a splash ad and then opens MainActivity and finishes. active is true
 * from the end of onResume until onPause or an ad click, hasFocus follows window focus, and
 * adClicked records a click. Several paths reach jumpToMain: a failed load, a dismiss while
 * active, and regaining focus after a click. scheduleMainJump adds a 1500 ms check after a click.
 */
package com.prirozo.petsound;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huanglaodao.voc.catsound.R;
import com.kaijia.adsdk.Interface.KjSplashAdListener;
import com.kaijia.adsdk.Tools.KjSplashAd;

public class SplashAdActivity extends BaseAdActivity {
    private boolean adClicked = false;
    /**
     * Set at the end of onResume and cleared in onPause and when the ad is clicked.
     */
    private boolean active = false;
    private boolean hasFocus = false;
    /**
     * Bound to the main looper, so the delayed check reads the flags on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    LinearLayout splashContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.ll_splash);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ADstate","onPause："+active);
        active = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new splash ad is requested on every resume, except when returning from a clicked ad,
        // where the focus change moves on.
        if (!adClicked) loadSplashAd();
        Log.i("ADstate","onResume："+active);
        if(active){
            jumpToMain();
        }
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i("ADstate","focus："+hasFocus);
        this.hasFocus = hasFocus;
        if(hasFocus&&adClicked){
            jumpToMain();
        }
    }

    public void scheduleMainJump(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("ADstate",  active + "....delay");
                // Moves on only when the activity is active again but without window focus 1500 ms
                // after the click; otherwise the focus and resume paths are left to move on.
                if(active&&!hasFocus){
                    startActivity(new Intent(SplashAdActivity.this, MainActivity.class));
                    finish();
                }
            }
        }, 1500);
    }


    public void loadSplashAd(){
        new KjSplashAd(this, "YOUR_SPLASH_AD_ID", splashContainer, new KjSplashAdListener() {
            @Override
            public void onAdClick() {
                Log.i("ADstate","开屏点击");
                // Clearing active before leaving for the ad keeps onAdDismiss from jumping while
                // the ad's target is open.
                active = false;
                scheduleMainJump();
                adClicked = true;
            }
            @Override
            public void onAdDismiss() {
                Log.i("ADstate","开屏消失");
                if (active) {
                    jumpToMain();
                }
            }


            @Override
            public void onAdReWard(int i) {

            }

            @Override
            public void onAdShow() {
                Log.i("ADstate","开屏展示");
            }

            @Override
            public void onFailed(String s) {
                Log.i("ADstate","开屏错误"+s);
                // A failed ad moves on at once, whatever the flags hold.
                jumpToMain();
            }

        });

    }

    /**
     * The first call starts MainActivity and finishes this activity. Several callbacks can reach
     * it; once the activity is finishing, they do nothing.
     */
    public void jumpToMain(){
        if (isFinishing()) return;
        Log.i("ADstate","跳转应用主页");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
