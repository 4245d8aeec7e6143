// Stand-in for the umeng common SDK's stateless sender: a(Context) builds the envelope header, and
// b(...) writes the envelope {header, body, logType} to files/stateless/<logType>-<unique>.json
// under the app's files dir, a file of its own for each envelope, instead of sending it.
package com.umeng.commonsdk.stateless;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class a {

    /**
     * Returns {"header": {...}} with the app package and the device's Android version.
     */
    public JSONObject a(Context context) throws JSONException {
        JSONObject header = new JSONObject();
        header.put("app_package", context.getPackageName());
        header.put("os", "Android");
        header.put("os_version", Build.VERSION.RELEASE);
        header.put("sdk_int", Build.VERSION.SDK_INT);
        JSONObject result = new JSONObject();
        result.put("header", header);
        return result;
    }

    /**
     * header is what a(Context) returned; its "header" object goes into the envelope.
     */
    public void b(Context context, JSONObject header, JSONObject body, String logType) throws JSONException, IOException {
        JSONObject envelope = new JSONObject();
        envelope.put("header", header.opt("header"));
        envelope.put("body", body);
        envelope.put("logType", logType);
        File dir = new File(context.getFilesDir(), "stateless");
        dir.mkdirs();
        File file = File.createTempFile(logType + "-", ".json", dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
