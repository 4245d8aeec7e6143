// Stand-in for the ad plugin the SDK loads (the remote side of proxy.api.ViewApi). RemoteBridge
// creates it through newInstance(); ViewApiFactory calls the methods declared here by name and
// parameter types. init and load keep the request; getView makes a placeholder view for it.
package remote.plugin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.miui.zeus.utils.SdkEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proxy.api.InitCallbackApi;
import proxy.api.ViewContextApi;

public class ViewApiImpl {
    /** The initialised instances by tag id (the channel ReleaseApiImpl.release frees). */
    private static final Map<String, List<ViewApiImpl>> BY_TAG = new HashMap<>();

    private String tagId;
    private String configKey;
    private InitCallbackApi callback;
    private String upId;
    private int adCount;
    private String unitId;
    private int type;
    private boolean loaded;

    public static Object newInstance() {
        return new ViewApiImpl();
    }

    public String init(String tagId, String configKey, InitCallbackApi callback) {
        this.tagId = tagId;
        this.configKey = configKey;
        this.callback = callback;
        synchronized (BY_TAG) {
            List<ViewApiImpl> list = BY_TAG.get(tagId);
            if (list == null) {
                list = new ArrayList<>();
                BY_TAG.put(tagId, list);
            }
            list.add(this);
        }
        return tagId;
    }

    /**
     * requestJson is the AdRequest's JSON: "upId", "adCount", "unitId", "type", each optional.
     */
    public void load(String requestJson) throws JSONException {
        JSONObject request = new JSONObject(requestJson);
        upId = request.optString("upId", null);
        adCount = request.optInt("adCount");
        unitId = request.optString("unitId", null);
        type = request.optInt("type");
        loaded = true;
    }

    public int getCirculationMaxTime(String key) {
        return 3;
    }

    public long getGlobalRefreshInterval() {
        return 30000;
    }

    /**
     * A placeholder "AD <unit id>" on a solid colour (the up id when the request has no unit
     * id), or null before load.
     */
    public View getView(View parent, int index, ViewContextApi viewContext) {
        if (!loaded) {
            return null;
        }
        Context context = parent != null ? parent.getContext() : SdkEnvironment.getContext();
        TextView view = new TextView(context);
        view.setText("AD " + (unitId != null ? unitId : upId));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public void destroy() {
        synchronized (BY_TAG) {
            List<ViewApiImpl> list = BY_TAG.get(tagId);
            if (list != null) {
                list.remove(this);
                if (list.isEmpty()) {
                    BY_TAG.remove(tagId);
                }
            }
        }
        tagId = null;
        configKey = null;
        callback = null;
        upId = null;
        unitId = null;
        loaded = false;
    }

    /**
     * Destroys every instance initialised with this tag id; returns how many there were.
     */
    static int releaseTag(String tagId) {
        List<ViewApiImpl> list;
        synchronized (BY_TAG) {
            list = BY_TAG.remove(tagId);
        }
        if (list == null) {
            return 0;
        }
        for (ViewApiImpl api : new ArrayList<>(list)) {
            api.destroy();
        }
        return list.size();
    }
}
