package com.miui.zeus.utils.info;

import android.content.Context;
import android.os.BatteryManager;
import android.os.PowerManager;

public final class DeviceInfoUtils {
    /** Bit set in {@link #getDeviceState} when the screen is on. */
    private static final int STATE_SCREEN_ON = 1;
    /** Bit set in {@link #getDeviceState} when the device is charging. */
    private static final int STATE_CHARGING = 1 << 1;

    private DeviceInfoUtils() {
    }

    /**
     * @return a bit set of {@link #STATE_SCREEN_ON} and {@link #STATE_CHARGING}
     */
    public static int getDeviceState(Context context) {
        int state = 0;
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (power.isInteractive()) {
            state |= STATE_SCREEN_ON;
        }
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (battery.isCharging()) {
            state |= STATE_CHARGING;
        }
        return state;
    }
}
