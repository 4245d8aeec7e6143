// Stand-in for the ad plugin the SDK loads (the remote side of proxy.api.ReleaseApi): release
// frees the plugin's ad state for one channel (a tag id).
package remote.plugin;

import android.util.Log;

public class ReleaseApiImpl {

    public static Object newInstance() {
        return new ReleaseApiImpl();
    }

    public void release(String channel) {
        int freed = ViewApiImpl.releaseTag(channel);
        Log.i("ReleaseApi", "release " + channel + ": " + freed + " ad(s) freed");
    }
}
