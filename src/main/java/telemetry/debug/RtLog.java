package telemetry.debug;

import android.util.Log;

/**
 * The telemetry sender's debug log, written through {@link Log}.
 */
public final class RtLog {

    private RtLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
