package telemetry.crash;

import android.content.Context;
import android.util.Log;

/**
 * Records a throwable caught while sending telemetry.
 */
public final class CrashHandler {

    private CrashHandler() {
    }

    public static void handle(Context context, Throwable t) {
        Log.e("CrashHandler", "Caught in " + context.getPackageName(), t);
    }
}
