/*
 * Holds one event: id, key, package name, timestamp, duration and optional extras. It is filled
 * through chained setters that each return the same instance, and renders either as nested JSON
 * for sending or as a bracketed debug string. toJson nests the event object under eventKey inside
 * a one-element array, wraps that in another one-element array, and stores it under ekv. Extras
 * become top-level keys of the event object.
 */
package telemetry.report;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 事件
 */
public class EventPayload {

    private String packageName;
    private long timestamp;
    private long duration;
    private Map<String, Object> extras;

    private String eventId;
    private String eventKey;
    public JSONObject toJson() {

        try {
            JSONObject eventObj = new JSONObject();
            eventObj.put("id", eventId);
            eventObj.put("pn", packageName);
            eventObj.put("ds", duration);// 时长
            eventObj.put("ts", timestamp);// 时间戳
            // Extras are written after the fixed keys, so an extra named id, pn, ds or ts replaces
            // that field. An extra with a null value removes its key, because org.json's put drops
            // a mapping given null.
            if (extras != null && extras.size() > 0) {
                for (String key : extras.keySet()) {
                    eventObj.put(key, extras.get(key));
                }
            }
            JSONArray array = new JSONArray();
            array.put(eventObj);

            JSONObject obj = new JSONObject();
            // eventKey becomes the only key of this object; a null eventKey makes put throw, and
            // that ends in the null return below.
            obj.put(eventKey, array);

            JSONArray ekv = new JSONArray();
            ekv.put(obj);

            JSONObject ret = new JSONObject();
            ret.put("ekv", ekv);
            return ret;
        } catch (Throwable e) {
        }

        // Any failure while building is swallowed here, so callers get null instead of an
        // exception.
        return null;
    }



    @Override
    public String toString() {
        // The field order differs from toJson: extras sit between ts and ds, eventKey is left out,
        // and null extra values print as the word null.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("id:" + eventId + ",");
        sb.append("pn:" + packageName + ",");
        sb.append("ts:" + timestamp + ",");
        if (extras != null && extras.size() > 0) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value == null) {
                    sb.append(key + ": null" + ",");
                } else {
                    sb.append(key + ": " + value.toString() + ",");
                }

            }
        }
        sb.append("ds:" + duration + "]");
        return sb.toString();
    }

    public EventPayload setEventKey(String eventKey) {
        this.eventKey = eventKey;
        return this;
    }

    public EventPayload setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public EventPayload setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public EventPayload setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public EventPayload setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public EventPayload setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

}
