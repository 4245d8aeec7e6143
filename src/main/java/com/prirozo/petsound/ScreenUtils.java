package com.prirozo.petsound;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Both methods read the default display's metrics through the window service and return raw pixel
 * sizes.
 */
public class ScreenUtils
{

    public static int getScreenWidth(Context c)
    {
        WindowManager w = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        w.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context c)
    {
        WindowManager w = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        w.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
