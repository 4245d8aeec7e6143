// Stand-in for the ad plugin the SDK loads (the remote side of proxy.api.ActivityRemoteApi):
// gives a plain activity for the SDK's proxy activity to host.
package remote.plugin;

import android.app.Activity;
import android.os.Bundle;

public class ActivityRemoteApiImpl {

    public static Object newInstance() {
        return new ActivityRemoteApiImpl();
    }

    public Activity getRemoteActivity(Bundle bundle) {
        return new Activity();
    }
}
