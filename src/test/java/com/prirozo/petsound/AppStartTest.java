/*
 * Boots the app from its launcher intent and runs the splash screen's timers. It then builds
 * whatever activity the splash started, and prints and checks that activity's tab titles.
 * Robolectric records a started activity as an intent instead of launching it, so the main
 * activity is built separately from that intent. The main looper is idled after each setup so
 * posted work has run before views are read.
 */
package com.prirozo.petsound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huanglaodao.voc.catsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone would: the launcher activity, then whatever it leads to. The README's
 * start command runs this test and it prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLeadsToMainActivityWithFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashAdActivity.class, launch).setup();
        // Advances the paused main looper by five seconds, so messages the splash posts with
        // delays inside that window are delivered before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Child 1 of tabView is taken as the bar holding one view group per tab. Each tab's child
        // 1 is taken as its title TextView, so both casts depend on that layout.
        ViewGroup tabBar = (ViewGroup) main.tabView.getChildAt(1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabBar.getChildAt(i);
            titles.add(((TextView) tab.getChildAt(1)).getText().toString());
        }
        System.out.println("Showing: " + main.getClass().getSimpleName() + ", tabs: " + String.join(", ", titles));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Expected titles in tab order: index 0 to 3, matching the indexes MainScreen.showTab
        // taps.
        assertEquals(List.of(app.getString(R.string.translation), app.getString(R.string.Animalsounds), "游戏",
                app.getString(R.string.Collection)), titles);
    }
}
