package app.plugin.proxy.manager.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad request; the plugin receives it as the JSON toString() returns.
 */
public class AdRequest {
    public String upId;
    public int adCount;
    public String unitId;
    public int type;

    /**
     * A null field is left out of the JSON.
     */
    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("upId", upId);
            json.put("adCount", adCount);
            json.put("unitId", unitId);
            json.put("type", type);
            return json.toString();
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, which these fields can't be.
            throw new IllegalStateException(e);
        }
    }
}
