/*
 * Static helpers that read device, locale, screen, package and process facts from Android system
 * services, system properties and reflection, mostly catching failures and returning a fallback
 * such as null, "", -1 or false. Screen sizes, the IMEI and the hashed Wi-Fi MAC are cached in
 * volatile static fields; the last two are also persisted in a lazily created PrefStore, so later
 * processes skip the system lookup. getHashedImei builds on getImei, and getHashedWlanMac on
 * getMacAddress, which uses the network interface list on Android M and later.
 */
package com.miui.zeus.utils.device;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.miui.zeus.utils.HashUtils;
import com.miui.zeus.utils.PrefStore;
import com.miui.zeus.utils.SdkEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import sdk.logging.base.core.LogUtils;

public final class AndroidUtils {
    /**
     * Memory caches filled on the first successful lookup; an empty or zero value means not loaded
     * yet, so a failed lookup is tried again on the next call.
     */
    private static volatile String mHashedMac;
    private static volatile String mImei;
    private static volatile int mMinScreenSize;
    private static volatile int mMaxScreenSize;
    private static volatile PrefStore mPrefStore;

    private AndroidUtils() {
    }

    public static String getRegion() {
        // The system property wins when set; the locale list and then the default Locale are
        // consulted only when it is empty.
        String region = SystemPropertyUtils.get("", "");
        try {
            if (TextUtils.isEmpty(region)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // LocaleList is reached by reflection and only its first entry is used, e.g. a
                    // list of fr-CA then en-US yields "CA".
                    Class<?> localeListClz = Class.forName("android.os.LocaleList");
                    Object localeList = localeListClz.getMethod("getDefault").invoke(null);
                    Object size = localeListClz.getMethod("size").invoke(localeList);
                    if (size instanceof Integer) {
                        if ((Integer) size > 0) {
                            Object locale = localeListClz.getMethod("get", int.class).invoke(localeList, 0);
                            Object country = locale.getClass().getMethod("getCountry").invoke(locale);
                            if (country instanceof String) {
                                region = (String) country;
                            }
                        }
                    }
                }
                // Also covers devices below N and a first locale that has no country.
                if (TextUtils.isEmpty(region)) {
                    region = Locale.getDefault().getCountry();
                }
            }
        } catch (Exception e) {
            // On an exception the region found so far is returned, which may be empty.
            LogUtils.logError("AndroidUtils", "getRegion e : ", e);
        }
        return region;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static float getDeviceDensity(Context context) {
        // -1 marks a failed lookup, since real densities are positive.
        float density = -1.0f;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            LogUtils.logError("AndroidUtils", "getDeviceDensity exception", e);
        }
        return density;
    }

    public static String getCarrierName() {
        return SystemPropertyUtils.get("ro.carrier.name", "");
    }

    public static int getMinScreenSize(Context context) {
        // Zero doubles as the not-measured marker, so the display is queried once per process;
        // rotation does not matter because the smaller side is the same in both orientations.
        if (mMinScreenSize == 0) {
            int size;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Real metrics include areas such as system bars that the resources' display
                // metrics can leave out, so the two branches can differ on one device.
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                size = Math.min(metrics.heightPixels, metrics.widthPixels);
            } else {
                size = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
            mMinScreenSize = size;
        }
        return mMinScreenSize;
    }

    public static boolean isDebug() {
        try {
            // Reads BuildConfig.DEBUG from the host app's package by reflection; a missing class
            // or field, or a null or non-Boolean value, ends in false.
            Class<?> c = Class.forName(SdkEnvironment.getContext().getPackageName() + ".BuildConfig");
            Field field = c.getField("DEBUG");
            return (Boolean) field.get(null);
        } catch (Exception e) {
            return false;
        }
    }

    public static int getMaxScreenSize(Context context) {
        // Same caching as the minimum; a 1080x2400 display gives 2400 here and 1080 from
        // getMinScreenSize.
        if (mMaxScreenSize == 0) {
            int size;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                size = Math.max(metrics.heightPixels, metrics.widthPixels);
            } else {
                size = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
            mMaxScreenSize = size;
        }
        return mMaxScreenSize;
    }

    public static String getDeviceModel() {
        return SystemPropertyUtils.get("ro.product.mod_device", "");
    }

    public static String getCustomRegion() {
        return SystemPropertyUtils.get("ro.miui.customized.region", "");
    }

    private static boolean isTopActivity(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is fetched, and every link in the chain is
        // null-checked, so any gap yields false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        return runningTaskInfo != null
                && !runningTaskInfo.isEmpty()
                && runningTaskInfo.get(0) != null
                && runningTaskInfo.get(0).topActivity != null
                && TextUtils.equals(runningTaskInfo.get(0).topActivity.getPackageName(), packageName);
    }

    private static String getWlanMacAddress() {
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            if (enumeration == null) {
                return null;
            }
            StringBuilder wifiMac;
            byte[] mac;
            while (enumeration.hasMoreElements()) {
                NetworkInterface wifi = enumeration.nextElement();
                // Only the interface named wlan0 counts; the first one with a non-empty hardware
                // address ends the loop.
                if ((wifi != null) && TextUtils.equals("wlan0", wifi.getName())) {
                    mac = wifi.getHardwareAddress();
                    if ((mac != null) && (mac.length > 0)) {
                        wifiMac = new StringBuilder();
                        for (byte temp : mac) {
                            wifiMac.append(String.format("", temp));
                        }
                        int len = wifiMac.length();
                        if (len > 0) {
                            // The last appended character is removed before the string is
                            // returned.
                            wifiMac.deleteCharAt(len - 1);
                        }
                        return wifiMac.toString();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logError("AndroidUtils", "Get the mac address on android M failed.", e);
        }
        // Null when there are no interfaces, none match, or an exception occurs.
        return null;
    }

    private static String getMacAddress(Context context) {
        try {
            // From M on the address comes from the network interface list instead of WifiManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return getWlanMacAddress();
            } else {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                return info.getMacAddress();
            }
        } catch (Exception e) {
            LogUtils.logError("AndroidUtils", "Get the mac exception", e);
        }
        return null;
    }

    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Only the hash is returned; on any exception the result stays "".
            androidId = HashUtils.hash(id);
        } catch (Exception e) {
        }
        return androidId;
    }

    private static PrefStore getPrefStore() {
        // Double-checked locking; the volatile field makes the constructed store visible to other
        // threads once it is assigned.
        if (mPrefStore == null) {
            synchronized (AndroidUtils.class) {
                if (mPrefStore == null) {
                    mPrefStore = new PrefStore("_m_rec");
                }
            }
        }
        return mPrefStore;
    }

    public static long getAvailableStorage() {
        // Free space on the data partition, in kilobytes.
        return getAvailableSpace(Environment.getDataDirectory());
    }

    /**
     * @return kB
     */
    public static long getFileSizeKb(File file) {
        // Integer division truncates, e.g. 1500 bytes gives 1 and anything under 1024 bytes gives
        // 0.
        return file == null ? 0 : file.length() / 1024;
    }

    public static Context getAppContext(Context context) {
        // Falls back to the given context, including null, when there is no application context.
        return context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(packageName, flags);
        } catch (Exception ignore) {
        }
        return null;
    }

    public static int getVersionCode(Context context, String packageName) {
        // -1 means the package was not found; -2 means it is installed but disabled.
        int versionCode = -1;

        PackageInfo appInfo = getPackageInfo(context, packageName, 0);
        if (appInfo == null) {
            return versionCode;
        }

        if (!appInfo.applicationInfo.enabled) {// apk is disable
            versionCode = -2;
        } else {
            versionCode = appInfo.versionCode;
        }
        return versionCode;
    }

    private static long getAvailableSpace(File targetPath) {
        long availableBlocks = 0;
        if (targetPath != null) {
            StatFs stat = new StatFs(targetPath.getPath());
            // Casting to long before multiplying keeps large partitions from overflowing int, e.g.
            // 4096-byte blocks times 1,000,000 free blocks divided by 1024 gives 4,000,000 kB.
            availableBlocks = ((long) stat.getBlockSize() * stat.getAvailableBlocks()) / 1024;
        }
        return availableBlocks;
    }

    public static String getHashedImei(Context context) {
        String imei = getImei(context);
        // Returns null rather than "" when no IMEI is available.
        if (!TextUtils.isEmpty(imei)) {
            return HashUtils.hash(imei);
        }
        return null;
    }

    public static String getImei(Context context) {
        // Lookup order is the memory cache, then the stored preference, then TelephonyManager; a
        // found IMEI is saved raw under "imei", so later processes read it from preferences.
        if (TextUtils.isEmpty(mImei)) {
            PrefStore pref = getPrefStore();
            mImei = pref.getString("imei", null);

            if (TextUtils.isEmpty(mImei)) {
                try {
                    mImei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    if (!TextUtils.isEmpty(mImei)) {
                        pref.putString("imei", mImei);
                    }
                } catch (Exception e) {
                    // On failure the cached field is returned as is, which may be null or empty.
                    LogUtils.logError("AndroidUtils", "Get android id exception", e);
                }
            }
        }
        return mImei;
    }

    public static String getPlatform() {
        LogUtils.logDebug("AndroidUtils", "" + SystemPropertyUtils.read(""));
        LogUtils.logDebug("AndroidUtils", "" + SystemPropertyUtils.read(""));
        if (SystemPropertyUtils.read("") != null || SystemPropertyUtils.read("") != null) {
            return "";
        } else {
            return "android";
        }
    }

    public static String getArchivePackageName(Context context, String zipPath) {
        PackageInfo packageInfo = getArchivePackageInfo(context, zipPath, 0);
        return packageInfo != null ? packageInfo.packageName : null;
    }

    public static String getArchivePackageVersionName(Context context, String zipPath) {
        PackageInfo packageInfo = getArchivePackageInfo(context, zipPath, 0);
        return packageInfo != null ? packageInfo.versionName : null;
    }

    public static PackageInfo getArchivePackageInfo(Context context, String zipPath, int flags) {
        // Null inputs return null before the package manager is touched.
        if (context == null || zipPath == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Reads package data from the archive file at zipPath without installing it.
            return packageManager.getPackageArchiveInfo(zipPath, flags);
        } catch (Exception ignore) {
        }
        return null;
    }

    public static void checkNotMainThread() {
        // Throws instead of returning, so callers can guard blocking work with a single call.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("Should not run on main thread.");
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String getLocale() {
        if (Locale.getDefault() != null) {
            return Locale.getDefault().toString();
        }
        return "";
    }

    public static String getLanguage() {
        String language = SystemPropertyUtils.get("persist.sys.language", "");
        // The system property takes precedence over the default locale's language.
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static boolean isForeground(Context context, String packageName) {
        // A null context or empty package name is never treated as foreground.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Comparator<UsageStats> mRecentComp = new Comparator<android.app.usage.UsageStats>() {
                    @Override
                    public int compare(android.app.usage.UsageStats lhs, android.app.usage.UsageStats rhs) {
                        // Orders by last use, newest first, so after sorting index 0 is the most
                        // recently used package.
                        return (lhs.getLastTimeUsed() > rhs.getLastTimeUsed()) ? -1 : (lhs.getLastTimeUsed() == rhs.getLastTimeUsed()) ? 0 : 1;
                    }
                };
                long ts = System.currentTimeMillis();
                Class<?> usageStatsManagerClass = Class.forName("android.app.usage.UsageStatsManager");
                Object usObj = context.getSystemService(Context.USAGE_STATS_SERVICE);
                // queryUsageStats is invoked by reflection over the 60 seconds (1000 * 60 ms)
                // ending now.
                Method queryUsageStats = usageStatsManagerClass.getDeclaredMethod("queryUsageStats", int.class, long.class, long.class);
                List<UsageStats> recentTasks = (List<UsageStats>)queryUsageStats.invoke(usObj, UsageStatsManager.INTERVAL_BEST, ts - 1000 * 60, ts);
                // An empty result, as when no usage falls in that window, counts as not in the
                // foreground.
                if (recentTasks != null && recentTasks.size() != 0) {
                    Collections.sort(recentTasks, mRecentComp);
                    String curPackage = recentTasks.get(0).getPackageName();
                    LogUtils.logWarn("AndroidUtils", "top : " + curPackage);
                    if (curPackage.equals(packageName)) {
                        return true;
                    }
                } else {
                    LogUtils.logWarn("AndroidUtils", "Query usage data fail");
                }
                return false;
            } else {
                // Before Lollipop the running-task list decides instead.
                return isTopActivity(context, packageName);
            }
        } catch (Exception e) {
            LogUtils.logError("AndroidUtils", "isForeground exception", e);
        }
        return false;
    }

    public static boolean isSelfInForeground(Context context) {
        return isForeground(context, context.getPackageName());
    }

    public static boolean isDeviceProvisioned(Context context) {
        // Starts true so a failed settings read reports provisioned; only a stored 0 gives false.
        boolean provisioned = true;
        try {
            ContentResolver resolver = context.getContentResolver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // A missing setting reads as 0, which means not provisioned.
                provisioned = Settings.Global.getInt(resolver, Settings.Global.DEVICE_PROVISIONED, 0) != 0;
            } else {
                provisioned = Settings.Secure.getInt(resolver, Settings.Global.DEVICE_PROVISIONED, 0) != 0;
            }
            if (!provisioned) {
                LogUtils.logInfo("AndroidUtils", "Provisioned: " + provisioned);
            }
        } catch (Exception e) {
            LogUtils.logError("AndroidUtils", "isDeviceProvisioned exception", e);
        }
        return provisioned;
    }

    public static String getCurrentProcessName(Context context) {
        String currentProcessName = "";
        int pid = android.os.Process.myPid();

        try {
            ActivityManager localActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Returns "" when the service or its process list is unavailable.
            if (localActivityManager == null || localActivityManager.getRunningAppProcesses() == null) {
                return currentProcessName;
            }
            for (ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo : localActivityManager.getRunningAppProcesses()) {
                // The entry matching this process's pid supplies the name; with no match the name
                // stays "".
                if (localRunningAppProcessInfo.pid == pid) {
                    currentProcessName = localRunningAppProcessInfo.processName;
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.logError("AndroidUtils", "get current process name exception ", e);
        }

        LogUtils.logVerbose("AndroidUtils", "current process name " + currentProcessName + ", pid=" + pid);
        return currentProcessName;
    }

    public static String getRomIncremental() {
        // "UNKNOWN" replaces an empty incremental build string.
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? "UNKNOWN" : Build.VERSION.INCREMENTAL;
    }

    public static String getMiuiVersionName() {
        return SystemPropertyUtils.get("", "UNKNOWN");
    }

    public static Signature[] getPackageSignatures(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
        // Null when the package is not found.
        return packageInfo != null ? packageInfo.signatures : null;
    }

    public static String getHashedWlanMac(Context context) {
        // Same order as getImei, but only the hash is cached and stored under "wlan_mac", so the
        // raw MAC is never persisted; when the MAC lookup fails the field keeps whatever was read
        // and the lookup runs again on the next call.
        if (TextUtils.isEmpty(mHashedMac)) {
            PrefStore pref = getPrefStore();
            mHashedMac = pref.getString("wlan_mac", null);

            if (TextUtils.isEmpty(mHashedMac)) {
                String mac = getMacAddress(context);
                if (!TextUtils.isEmpty(mac)) {
                    mHashedMac = HashUtils.hash(mac);
                    pref.putString("wlan_mac", mHashedMac);
                }
            }
        }
        LogUtils.logVerbose("AndroidUtils", "hashedMac: " + mHashedMac);
        return mHashedMac;
    }

    public static int getSelfVersionCode(Context context) {
        // The -1 and -2 results of getVersionCode apply here too.
        return getVersionCode(context, context.getPackageName());
    }
}
