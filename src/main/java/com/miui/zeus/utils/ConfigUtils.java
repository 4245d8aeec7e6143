package com.miui.zeus.utils;

import android.content.Context;

import com.miui.zeus.utils.device.AndroidUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Whether user consent (GDPR) applies, and whether the user gave it.
 */
public final class ConfigUtils {
    private static final Set<String> EU_REGIONS = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"));

    private ConfigUtils() {
    }

    /**
     * @return true when the device's region is in the European Union
     */
    public static boolean isConsentRequired() {
        return EU_REGIONS.contains(AndroidUtils.getRegion().toUpperCase(Locale.ROOT));
    }

    /**
     * @return the consent flag stored in the "mimo_consent" preferences, false unless set
     */
    public static boolean hasUserConsent(Context context) {
        return context.getSharedPreferences("mimo_consent", Context.MODE_PRIVATE).getBoolean("user_consent", false);
    }
}
