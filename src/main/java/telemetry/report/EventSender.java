/*
 * Sends one EventPayload. It obtains a JSONObject for the context and adds a fixed version key and
 * any extraHeaders entries to its nested header object. It then wraps payload.toJson() under
 * analytics and passes context, header, body and ReportConfig.logType on in a second call. A null
 * context is only logged; any other Throwable goes to CrashHandler.handle.
 */
package telemetry.report;

import android.content.Context;

import com.umeng.commonsdk.stateless.a;

import java.util.Map;

import org.json.JSONObject;

import telemetry.crash.CrashHandler;
import telemetry.debug.RtLog;

/**
 * @Description: 事件发送
 */
public class EventSender {

    private static Map<String, String> extraHeaders;


    /**
     * 发送事件，header 中附加 SDK 版本及额外字段
     */
    public static void sendEvent(Context context, EventPayload payload) {
        if (context == null) {
            RtLog.log("MobclickRT", "--->>> Sender:handleEvent: context is null.");
            return;
        }

        try {
            a sdk = new a();

            JSONObject header = sdk.a(context);
            if (header != null && header.has("header")) {
                try {
                    // A header value that is not a JSONObject throws ClassCastException, which the
                    // inner catch drops, so the event is still sent with the header unchanged.
                    JSONObject headerValue = (JSONObject) header.opt("header");

                    if (headerValue != null) {
                        headerValue.put("i_sdk_v", "1.2.0");
                    }

                    // Extra entries are put after i_sdk_v, so an extra with that key replaces it.
                    if (extraHeaders != null && extraHeaders.size() > 0) {
                        for (String key : extraHeaders.keySet()) {
                            headerValue.put(key, extraHeaders.get(key));
                        }
                    }

                } catch (Throwable t) {

                }

            }
            JSONObject body = new JSONObject();

            // If toJson failed it returned null, and put with null removes the key, which leaves
            // body empty.
            body.put("analytics", payload.toJson());
            sdk.b(context, header, body, ReportConfig.logType);

        } catch (Throwable t) {
            CrashHandler.handle(context, t);
        }
    }

}
