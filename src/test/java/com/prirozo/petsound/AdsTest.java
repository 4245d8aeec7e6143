/*
 * Robolectric tests of the pet sound app's ads as a user sees them: the banner and the vertical
 * interstitial popup on MainActivity, the kaijia interstitial dialog, the splash screen, and how
 * the screens behave when the plugin is unloaded or fails. Time is driven by idling the main
 * looper, and by idling the SDK's background handler looper for popup refreshes. Results are read
 * from popups, dialogs, started-activity intents and counts of ShadowLog messages. Several tests
 * replace the PluginLoader singleton's class loader, and one restores it afterwards.
 */
package com.prirozo.petsound;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huanglaodao.voc.catsound.R;
import com.kaijia.adsdk.Interface.KjSplashAdListener;
import com.kaijia.adsdk.Tools.KjSplashAd;
import com.miui.zeus.utils.SdkEnvironment;
import com.xiaomi.ad.common.pojo.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ad.container.Ad;
import ad.container.AdWorkerFactory;
import ad.slider.SliderAdContainer;
import app.mimo.sdk.ad.client.listener.AdEventListener;
import app.plugin.proxy.core.PluginLoader;
import proxy.api.ReleaseApi;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void mainScreenShowsBannerAndVerticalInterstitialUntilDestroyed() throws Exception {
        // Once the screen is open, the banner container holds exactly one ad view.
        MainActivity main = MainScreen.open();
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.banner_view_container)).getChildCount());

        PopupWindow popup = showVerticalInterstitial(main);
        SliderAdContainer slider = (SliderAdContainer) popup.getContentView();
        // The popup fills the screen, and its slider's first child shows "AD " followed by the
        // unit id.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getWidth());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getHeight());
        assertEquals("AD YOUR_VERTICAL_INTERSTITIAL_ID", ((TextView) slider.getChildAt(0)).getText().toString());

        // Three pause/resume cycles, each followed by an idle, still leave exactly one banner
        // view.
        for (int i = 0; i < 3; i++) {
            getInstrumentation().callActivityOnPause(main);
            getInstrumentation().callActivityOnResume(main);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.banner_view_container)).getChildCount());
        // Destroying the activity dismisses the popup, and onAdDismissed is logged exactly once.
        getInstrumentation().callActivityOnDestroy(main);
        assertFalse(popup.isShowing());
        assertEquals(1, count("VerticalInterstitial", "onAdDismissed"));
    }

    @Test
    public void popupSlidesInTheNextAdEachIntervalWhileVisibleUntilThePluginCountRunsOut() throws Exception {
        // Releases this unit id through the plugin's real class loader before the screen opens;
        // the release made at destroy is then expected to free 0 ads.
        ReleaseApi.ReleaseApiFactory.create(PluginLoader.class.getClassLoader()).release("YOUR_VERTICAL_INTERSTITIAL_ID");
        MainActivity main = MainScreen.open();
        PopupWindow popup = showVerticalInterstitial(main);
        SliderAdContainer slider = (SliderAdContainer) popup.getContentView();
        View shown = slider.getChildAt(0);

        ((View) slider.getParent()).setVisibility(View.INVISIBLE);
        refresh();
        assertEquals(shown, slider.getChildAt(0));
        ((View) slider.getParent()).setVisibility(View.VISIBLE);

        // Across five intervals the slider always holds one child. The first three intervals each
        // bring a new view, the last two keep the same one, and the text never changes.
        for (int i = 0; i < 5; i++) {
            refresh();
            View now = slider.getChildAt(0);
            assertEquals(1, slider.getChildCount());
            assertEquals(i < 3, now != shown);
            assertEquals("AD YOUR_VERTICAL_INTERSTITIAL_ID", ((TextView) now).getText().toString());
            shown = now;
        }
        getInstrumentation().callActivityOnDestroy(main);
        List<ShadowLog.LogItem> releases = ShadowLog.getLogsForTag("ReleaseApi");
        assertEquals("release YOUR_VERTICAL_INTERSTITIAL_ID: 0 ad(s) freed", releases.get(releases.size() - 1).msg);
    }

    @Test
    public void kaijiaInterstitialShowsOnSomeResumeOnceReadyAndLoadsAgainAfterClosing() {
        MainActivity main = MainScreen.open();
        assertNull(ShadowDialog.getLatestDialog());
        // Starts at 1 to count the resume made while the screen opened. Up to 59 more pause/resume
        // cycles run until a dialog appears.
        int resumes = 1;
        while (ShadowDialog.getLatestDialog() == null && resumes < 60) {
            getInstrumentation().callActivityOnPause(main);
            getInstrumentation().callActivityOnResume(main);
            shadowOf(Looper.getMainLooper()).idle();
            resumes++;
        }
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // When the dialog is shown, exactly one load has completed. Dismissing the dialog starts a
        // second load.
        assertEquals(1, count("ADstate", "onAdLoadComplete"));
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count("ADstate", "onAdLoadComplete"));
        // Each resume logs onResume, and there is one fewer onPause because the activity ends
        // resumed.
        assertEquals(resumes, count("MobclickAgent", "onResume: MainActivity"));
        assertEquals(resumes - 1, count("MobclickAgent", "onPause: MainActivity"));
    }

    @Test
    public void splashTappedGoesToMainWhenTheUserComesBack() {
        // setup() runs the splash through resume; the idle then lets it add its ad view to the
        // container.
        ActivityController<SplashAdActivity> splash = Robolectric.buildActivity(SplashAdActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, splash.get().splashContainer.getChildCount());

        // A tap followed by a pause and 5 s of idling does not start MainActivity while the splash
        // is paused.
        splash.get().splashContainer.getChildAt(0).performClick();
        splash.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(mainStarted());

        // Resuming and gaining focus starts MainActivity and then empties the container. A later
        // focus cycle starts nothing, because mainStarted has already drained the intent.
        splash.resume().windowFocusChanged(true);
        assertTrue(mainStarted());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, splash.get().splashContainer.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        splash.windowFocusChanged(false).windowFocusChanged(true);
        assertFalse(mainStarted());
    }

    @Test
    @Config(shadows = FailingSplash.class, instrumentedPackages = "com.kaijia.adsdk.Tools")
    public void failedSplashGoesToMainAtOnce() {
        // With FailingSplash the failure arrives on the first idle, so MainActivity starts and the
        // splash is finishing at once.
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mainStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withThePluginUnloadedTheScreenRunsWithoutVerticalInterstitialUntilTheAppLoadsIt() {
        // With no plugin loaded, the screen opens and runs for 2 s with no vertical interstitial
        // and no popup. Calling the application's onCreate again loads the plugin.
        PluginLoader.getInstance().load(null);
        MainActivity main = MainScreen.open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(main.verticalInterstitialAd);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        getInstrumentation().callActivityOnDestroy(main);

        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(PluginLoader.getInstance().isLoaded());
    }

    @Test
    public void showBeforeReadyThrowsAndAFailedPluginLoadIsReportedAsNoAd() throws Exception {
        MainActivity main = MainScreen.open();
        List<String> failures = new CopyOnWriteArrayList<>();
        // An interstitial ad on the decor view, whose listener collects failures locally.
        Ad ad = AdWorkerFactory.createAd(main, (ViewGroup) main.getWindow().getDecorView(), new AdEventListener() {
            @Override
            public void onAdFailed(String error) {
                failures.add(error);
            }

            @Override
            public void onAdDismissed() {
            }
        }, AdType.AD_INTERSTITIAL);
        // Showing before any load throws "Ad is not ready!" and creates no popup.
        try {
            ad.show();
            fail();
        } catch (Exception e) {
            assertEquals("Ad is not ready!", e.getMessage());
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The real plugin loader is kept here so it can be restored after the failing load.
        ClassLoader plugin = PluginLoader.class.getClassLoader();
        // A loader with no parent cannot find the plugin classes, so the load reports ERROR_NO_AD
        // and the ad stays not ready.
        PluginLoader.getInstance().load(new ClassLoader(null) {
        });
        ad.load("unit");
        await(() -> !failures.isEmpty());
        assertEquals(List.of("ERROR_NO_AD"), failures);
        assertFalse(ad.isReady());

        PluginLoader.getInstance().load(plugin);
        ad.load("unit");
        await(ad::isReady);
    }

    /** The kaijia splash answering that it has no ad. */
    @Implements(KjSplashAd.class)
    public static class FailingSplash {
        /**
         * Robolectric's hook that replaces the constructor. The failure is posted to the main
         * looper, so it fires on the next idle, after setup() has returned.
         */
        @Implementation
        protected void __constructor__(Activity activity, String id, ViewGroup container, KjSplashAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("no ad"));
        }
    }

    /** Waits for the vertical interstitial's load, lets the activity's delayed show run, and shows it if that did not. */
    private static PopupWindow showVerticalInterstitial(MainActivity main) throws Exception {
        // Polls until the ad is ready, then idles 1 s so the activity's own delayed show can run.
        // It calls show() only when no popup exists yet, so the ad is not shown twice.
        await(main.verticalInterstitialAd::isReady);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) {
            main.verticalInterstitialAd.show();
        }
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static boolean mainStarted() {
        // Each getNextStartedActivity call removes an intent from the shadow's queue. That is why
        // a later call sees only activities started after an earlier check.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Advances the SDK background looper by 30 s for a refresh interval, then the main looper by 1
     * s for the UI work it posts.
     */
    private static void refresh() {
        shadowOf(SdkEnvironment.getBackgroundHandler().getLooper()).idleFor(Duration.ofSeconds(30));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Polls at most 1000 times with 10 ms sleeps, about 10 s, then asserts once more so a timeout
     * fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static long count(String tag, String message) {
        // Counts only messages that equal the text exactly, not messages that merely contain it.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(message)).count();
    }
}
