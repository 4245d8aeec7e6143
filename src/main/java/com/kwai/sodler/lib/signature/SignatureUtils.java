/*
 * Reads the signing certificates of the running app's own package from the package manager and
 * turns the first one into a digest string. getSignatureHash builds on getSignatures and reduces
 * every failure to an empty string, while getSignatures returns null when the package lookup
 * fails.
 */
package com.kwai.sodler.lib.signature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.annotation.Nullable;

import com.kwad.sdk.utils.DigestUtils;
import com.kwai.sodler.lib.Logger;

public class SignatureUtils {
    private static String tag = "plugin.signature";

    @SuppressLint("PackageManagerGetSignatures")
    @Nullable
    public static Signature[] getSignatures(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(tag, "Can not get signature, error = " + e.getLocalizedMessage());
            Logger.printStackTrace(tag, e);
        }
        return null;
    }

    public static String getSignatureHash(Context context) {
        try {
            Signature[] signatures = SignatureUtils.getSignatures(context);
            if (signatures == null || signatures.length < 1) {
                return "";
            }
            // Only index 0 is hashed, so extra certificates in a multi-signer package do not
            // change the result.
            return DigestUtils.getDigest(signatures[0].toByteArray());
        } catch (Exception e) {
            Logger.printStackTrace(tag, e);
        }
        return "";
    }
}
