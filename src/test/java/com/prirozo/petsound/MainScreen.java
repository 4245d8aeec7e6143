package com.prirozo.petsound;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens MainActivity as the splash leads to it, with the permissions the app asks for granted,
 * and taps its tabs.
 */
final class MainScreen {
    private MainScreen() {
    }

    static MainActivity open() {
        return start().get();
    }

    static ActivityController<MainActivity> start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Taps the tab at index (0 translation, 1 animal sounds, 2 game, 3 collection).
     */
    static void showTab(MainActivity main, int index) {
        ((ViewGroup) main.tabView.getChildAt(1)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
