/*
 * Checks whether the QQ app is installed and opens its chat screen for a fixed feedback account.
 * The install check is static and needs only a context, while opening a chat uses the context
 * passed to the constructor.
 */
package com.prirozo.petsound;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens a QQ chat with the app's feedback account. Callers check isQqInstalled first.
 */
public class QqHelper {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String FEEDBACK_QQ = "YOUR_FEEDBACK_QQ";

    private Context context;

    public QqHelper(Context context) {
        this.context = context;
    }

    public static boolean isQqInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so getting
            // here means QQ is installed.
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void openQqChat() {
        Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + FEEDBACK_QQ);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Required when the context is not an Activity, for example the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
