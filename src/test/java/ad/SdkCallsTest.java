/*
 * Robolectric tests that drive the ad SDK from outside: ads made by AdWorkerFactory, the
 * PluginLoader that ads and remote APIs load their plugin classes through, plugin stat events, the
 * telemetry sender, the floating view, AndroidUtils and SignatureUtils. Most results are read back
 * from ShadowLog messages, and the await helpers poll for them because several results arrive from
 * other threads. Some tests replace the PluginLoader singleton's class loader with a loader from
 * pluginLoader, with null, or with an empty ClassLoader(null). Each test builds its own
 * expectations. The static RecordingViewApi.calls list is the one piece of state shared between
 * instances, so it is cleared before use.
 */
package ad;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.miui.zeus.pm.manager.stat.PluginInitEvent;
import com.miui.zeus.pm.manager.stat.PluginRequestEvent;
import com.miui.zeus.pm.manager.stat.PluginStatEvent;
import com.miui.zeus.pm.manager.stat.PluginUpdateEvent;
import com.miui.zeus.utils.ExecutorUtils;
import com.miui.zeus.utils.HashUtils;
import com.miui.zeus.utils.device.AndroidUtils;
import com.kwai.sodler.lib.signature.SignatureUtils;
import com.prirozo.petsound.MainActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.analytics.Analytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ad.container.Ad;
import ad.container.AdWorkerFactory;
import app.mimo.sdk.ad.client.listener.AdEventListener;
import app.mimo.sdk.floatwindow.FloatWindowSmallView;
import app.plugin.proxy.core.PluginLoader;
import proxy.activity.ActivityProxy;
import proxy.api.ActivityRemoteApi;
import proxy.api.InitCallbackApi;
import proxy.api.ReleaseApi;
import proxy.api.SettingsApi;
import proxy.api.ViewApi;
import telemetry.report.EventPayload;
import telemetry.report.EventSender;

@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {
    /**
     * JUnit makes a new instance for each test method, so the failures list and this listener
     * start fresh in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list, because the listener can be called off the test thread while the await
     * loops read the list.
     */
    private final List<String> failures = new CopyOnWriteArrayList<>();
    /**
     * The listener given to every ad made here. It records each failure's error string, which the
     * tests compare with values such as "ERROR_NO_AD". The dismiss callback is ignored.
     */
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void onAdFailed(String error) {
            failures.add(error);
        }

        @Override
        public void onAdDismissed() {
        }
    };

    /** The remote side of ViewApi, as a plugin loaded through {@link #pluginLoader} gives it. */
    public static class RecordingViewApi {
        /**
         * Static, so it is shared by every instance the plugin creates. The feedback test clears
         * it before loading and then compares the whole sequence.
         */
        static final List<String> calls = new CopyOnWriteArrayList<>();

        /**
         * The test's loader maps remote.plugin.ViewApiImpl to this class. That is the name
         * RemoteBridge.newRemoteInstance builds for ViewApi, and that method reflectively calls a
         * public static newInstance() with no arguments.
         */
        public static Object newInstance() {
            return new RecordingViewApi();
        }

        /**
         * Records the tag and config key and ignores the callback. The tag id is handed back as
         * the result.
         */
        public String init(String tagId, String configKey, InitCallbackApi callback) {
            calls.add("init " + tagId + " " + configKey);
            return tagId;
        }

        /**
         * Receives the request as a JSON string, for example {"upId":"up1","adCount":10,"type":0}.
         */
        public void load(String request) {
            calls.add("load " + request);
        }

        public void destroy() {
            calls.add("destroy");
        }
    }

    /** An activity of the plugin: its lifecycle methods are public, as ActivityProxy needs. */
    public static class PluginActivity extends Activity {
        /**
         * Filled per instance by the lifecycle methods below; the remote-API test compares it with
         * the exact order it expects.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Reads "k" from the bundle, so a null bundle would throw here. The test passes one
         * holding k=v, which gives "create v".
         */
        @Override
        public void onCreate(Bundle state) {
            calls.add("create " + state.getString("k"));
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            calls.add("focus " + hasFocus);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            // Returns true only for the back key, so the test can check that forwardKeyUp passes
            // this result back unchanged.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }

        /**
         * Records only the simple class name of the activity it receives. The test attaches a
         * plain Activity, which gives "proxy Activity".
         */
        public void setProxy(Activity proxy) {
            calls.add("proxy " + proxy.getClass().getSimpleName());
        }
    }

    /** A plugin's class loader: name gives type, the rest comes from the app. */
    private ClassLoader pluginLoader(String name, Class<?> type) {
        // The parent is the test's own loader, so every other class resolves exactly as in the
        // app.
        return new ClassLoader(getClass().getClassLoader()) {
            @Override
            public Class<?> loadClass(String className) throws ClassNotFoundException {
                // An exact name match. For example, "remote.plugin.ViewApiImpl" returns
                // RecordingViewApi.class even though no class of that name exists.
                return className.equals(name) ? type : super.loadClass(className);
            }
        };
    }

    /**
     * Polls at most 1000 times with 10 ms sleeps, about 10 s. It then checks once more, so a
     * timeout fails the test with an AssertionError instead of returning quietly.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first message logged under tag that contains part, or null if there is none;
     * only the message text is searched.
     */
    private static String log(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return item.msg;
            }
        }
        return null;
    }

    private static String awaitLog(String tag, String part) throws InterruptedException {
        // The supplier's result is not kept, so the message is looked up again after the wait
        // succeeds.
        await(() -> log(tag, part) != null);
        return log(tag, part);
    }

    @Test
    public void feedbackAdMadeInMainActivityLoadsFromTheAppsPlugin() throws Exception {
        // Permissions are granted before the activity is built, because setup() runs create, start
        // and resume at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The container is null for the feedback ad type.
        Ad ad = AdWorkerFactory.createAd(main, null, listener, AdType.AD_STIMULATE_DOWNLOAD);
        ad.load("YOUR_FEEDBACK_AD_ID");

        // This listener records only failures, so success is seen through the "onAdLoaded" message
        // under the StimulateAd tag.
        awaitLog("StimulateAd", "onAdLoaded");
        assertEquals(List.of(), failures);
    }

    @Test
    public void createAdChecksItsArgumentsAndThePluginAndGivesEachTypesAd() throws Exception {
        FrameLayout container = new FrameLayout(app);
        // Each null argument is rejected with a message naming it, checked for context, listener
        // and type in turn.
        assertEquals("Illegal Argument : context is null", assertThrows(IllegalArgumentException.class,
                () -> AdWorkerFactory.createAd(null, container, listener, AdType.AD_BANNER)).getMessage());
        assertEquals("Illegal Argument : listener is null", assertThrows(IllegalArgumentException.class,
                () -> AdWorkerFactory.createAd(app, container, null, AdType.AD_BANNER)).getMessage());
        assertEquals("Illegal Argument : type is null", assertThrows(IllegalArgumentException.class,
                () -> AdWorkerFactory.createAd(app, container, listener, null)).getMessage());

        // Loops over every AdType value. A value with no entry in this map expects a null class
        // name, so the assertion fails for it.
        Map<AdType, String> kinds = Map.of(AdType.AD_BANNER, "BannerAd", AdType.AD_INTERSTITIAL, "InterstitialAd",
                AdType.AD_SPLASH, "SplashAd", AdType.AD_FLOAT_AD, "FloatAd",
                AdType.AD_STIMULATE_DOWNLOAD, "FeedbackAd", AdType.AD_TEMPLATE, "TemplateAd");
        for (AdType type : AdType.values()) {
            // The holder gets one child so that recycle's effect on it can be counted.
            FrameLayout holder = new FrameLayout(app);
            holder.addView(new View(app));
            Ad ad = AdWorkerFactory.createAd(app, holder, listener, type);
            assertEquals(kinds.get(type), ad.getClass().getSimpleName());
            ad.recycle();
            // After recycle, banner, splash and template ads empty their holder, and the other
            // types leave the child in place. Only splash also sets the holder to GONE.
            boolean emptied = type == AdType.AD_BANNER || type == AdType.AD_SPLASH || type == AdType.AD_TEMPLATE;
            assertEquals(type.name(), emptied ? 0 : 1, holder.getChildCount());
            assertEquals(type.name(), type == AdType.AD_SPLASH ? View.GONE : View.VISIBLE, holder.getVisibility());
        }

        // Made while the plugin is still loaded, so that loading it later runs after the unload.
        Ad feedback = AdWorkerFactory.createAd(app, container, listener, AdType.AD_STIMULATE_DOWNLOAD);
        // With the loader set to null, both making a new ad and loading an ad that already exists
        // throw InterruptedException.
        PluginLoader.getInstance().load(null);
        assertThrows(InterruptedException.class, () -> AdWorkerFactory.createAd(app, container, listener, AdType.AD_BANNER));
        assertThrows(InterruptedException.class, () -> feedback.load(""));
    }

    @Test
    public void feedbackAdAsksThePluginForTenAdsAndReportsAFailedLoad() throws Exception {
        // Cleared because an earlier test may have left calls in the static list.
        RecordingViewApi.calls.clear();
        PluginLoader.getInstance().load(pluginLoader("remote.plugin.ViewApiImpl", RecordingViewApi.class));
        Ad ad = AdWorkerFactory.createAd(app, null, listener, AdType.AD_STIMULATE_DOWNLOAD);
        // An empty unit id is rejected synchronously with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ad.load(""));

        ad.load("up1");
        // The first load gives init and load (2 calls). The second load adds destroy for the
        // first, then init and load for up2 (5 calls). recycle adds the last destroy, giving the 6
        // entries asserted below.
        await(() -> RecordingViewApi.calls.size() == 2);
        ad.load("up2");
        await(() -> RecordingViewApi.calls.size() == 5);
        ad.recycle();
        assertEquals(List.of("init up1 mimosdk_adfeedback", "load {\"upId\":\"up1\",\"adCount\":10,\"type\":0}", "destroy",
                "init up2 mimosdk_adfeedback", "load {\"upId\":\"up2\",\"adCount\":10,\"type\":0}", "destroy"),
                RecordingViewApi.calls);

        // A loader with no parent can find only bootstrap classes, so the plugin class is missing.
        // The load is then reported to the listener as ERROR_NO_AD instead of throwing.
        PluginLoader.getInstance().load(new ClassLoader(null) {
        });
        ad.load("up3");
        await(() -> !failures.isEmpty());
        assertEquals(List.of("ERROR_NO_AD"), failures);
    }

    @Test
    public void floatViewFollowsTheFingerAndCountsFromTheEdgeOfItsGravity() {
        FloatWindowSmallView view = new FloatWindowSmallView(app) {
        };
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The view moves these params on touch; the same object is added to the window manager so
        // the test can read x and y back.
        view.setParams(params);
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
        // A down at (50,500) followed by a move to (60,530) shifts by (+10,+30), so x and y become
        // 10 and 30 under the default gravity.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 500, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 530, 0));
        assertEquals(List.of(10, 30), List.of(params.x, params.y));
        // With RIGHT|BOTTOM, offsets count from the right and bottom edges. The next move of
        // (+10,+10) is therefore subtracted: 10-10=0 and 30-10=20.
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 70, 540, 0));
        assertEquals(List.of(0, 20), List.of(params.x, params.y));
    }

    /**
     * Submits the event, then records the result the test expects to see tracked for that plugin
     * id. Null means nothing should be tracked.
     */
    private static void submit(Map<String, String> results, PluginStatEvent event, String id, String result) {
        event.setPluginId(id).submit();
        results.put(id, result);
    }

    @Test
    public void statEventsTrackTheirResultUnlessReportingIsOffOrConsentIsMissing() throws Exception {
        // Debug mode is switched on before submitting; the tracked events are then read from the
        // Analytics log tag.
        Analytics.getInstance(null).setDebugOn(true);
        // Keeps insertion order, so expectations are checked in the order the events were
        // submitted.
        Map<String, String> results = new LinkedHashMap<>();
        // Reporting is turned off, so u0 must never appear; a request event with no message (r0)
        // is expected untracked as well.
        submit(results, new PluginUpdateEvent(app).setReportEnabled(false), "u0", null);
        submit(results, new PluginRequestEvent(app), "r0", null);
        // Init events give "success" with no message. With a message they give "fail_existent"
        // when existed is set and "fail_nonexistent" otherwise.
        submit(results, new PluginInitEvent(app), "i1", "success");
        submit(results, new PluginInitEvent(app).setExisted(true).setMessage("no class"), "i2", "fail_existent");
        submit(results, new PluginInitEvent(app).setMessage("no class"), "i3", "fail_nonexistent");
        // Update events map "Timeout" to download_timeout, "pluginAlreadyExist" to existed and any
        // other message to download_fail. Request events map "Timeout" to request_timeout and
        // others to request_fail.
        submit(results, new PluginUpdateEvent(app), "u1", "success");
        submit(results, new PluginUpdateEvent(app).setMessage("Timeout"), "u2", "download_timeout");
        submit(results, new PluginUpdateEvent(app).setMessage("pluginAlreadyExist"), "u3", "existed");
        submit(results, new PluginUpdateEvent(app).setMessage("404"), "u4", "download_fail");
        submit(results, new PluginRequestEvent(app).setMessage("Timeout"), "r1", "request_timeout");
        submit(results, new PluginRequestEvent(app).setMessage("404"), "r2", "request_fail");

        for (Map.Entry<String, String> entry : results.entrySet()) {
            if (entry.getValue() != null) {
                // The pattern "=id," matches the plugin id as a value in the logged map. The same
                // line must name the diagnosis event, TYPE_DEFAULT and the expected result.
                String tracked = awaitLog("Analytics", "=" + entry.getKey() + ",");
                assertTrue(tracked, tracked.contains("systemadsolution_sdkdiagnosislog") && tracked.contains("(TYPE_DEFAULT)"));
                assertTrue(tracked, tracked.contains("=" + entry.getValue() + ","));
            }
        }
        assertEquals(null, log("Analytics", "=u0,"));
        assertEquals(null, log("Analytics", "=r0,"));

        // The default locale is switched to Germany, which AndroidUtils reports as region DE.
        // Tracking is then refused until consent is stored. The finally block restores the locale
        // for later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("DE", AndroidUtils.getRegion());
            new PluginInitEvent(app).setPluginId("eu1").submit();
            assertNotNull(log("TrackUtils", "Track is not allowed."));

            // Once user_consent is stored in the mimo_consent preferences, the same event is
            // tracked, with TYPE_GUID in place of TYPE_DEFAULT.
            app.getSharedPreferences("mimo_consent", 0).edit().putBoolean("user_consent", true).commit();
            new PluginInitEvent(app).setPluginId("eu2").submit();
            assertTrue(awaitLog("Analytics", "=eu2,").contains("(TYPE_GUID)"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    @Config(instrumentedPackages = "com.umeng.commonsdk.stateless") // the host's clock: both sends in one millisecond
    public void sendEventWritesHeaderAndPayloadAndHandsFailuresToCrashHandler() throws Exception {
        // Two valid payloads in one package; the second has no extras and a zero duration.
        EventPayload play = new EventPayload().setEventKey("play").setEventId("e1").setPackageName("com.example.game")
                .setTimestamp(5).setDuration(40).setExtras(Map.of("unit", "u1"));
        EventPayload stop = new EventPayload().setEventKey("stop").setEventId("e2").setPackageName("com.example.game")
                .setTimestamp(6).setDuration(0).setExtras(null);
        EventSender.sendEvent(app, play);
        EventSender.sendEvent(app, stop);
        // The null context and the null payload write no file. The end of the test checks that
        // "context is null" is logged under MobclickRT and that CrashHandler receives a
        // NullPointerException.
        EventSender.sendEvent(null, new EventPayload());
        EventSender.sendEvent(app, null);

        Map<String, JSONObject> analytics = new LinkedHashMap<>();
        // Each file under files/stateless is one sent envelope. Its analytics body is keyed by the
        // first key of its first ekv entry, which is the event key.
        for (File sent : new File(app.getFilesDir(), "stateless").listFiles()) {
            JSONObject envelope = new JSONObject(new String(Files.readAllBytes(sent.toPath()), UTF_8));
            assertEquals("1.2.0", envelope.getJSONObject("header").getString("i_sdk_v"));
            assertEquals(app.getPackageName(), envelope.getJSONObject("header").getString("app_package"));
            assertEquals("explog", envelope.getString("logType"));
            JSONObject body = envelope.getJSONObject("body").getJSONObject("analytics");
            analytics.put(body.getJSONArray("ekv").getJSONObject(0).keys().next(), body);
        }
        // Two distinct keys show that both valid events were written and kept apart.
        assertEquals(2, analytics.size());
        // The analytics body must match the payload's own toJson output exactly.
        assertEquals(play.toJson().toString(), analytics.get("play").toString());
        assertEquals(stop.toJson().toString(), analytics.get("stop").toString());
        JSONObject event = analytics.get("play").getJSONArray("ekv").getJSONObject(0).getJSONArray("play").getJSONObject(0);
        // Fixed fields come first, in the order id, pn, ds, ts, followed by the extras' entries.
        assertEquals("{\"id\":\"e1\",\"pn\":\"com.example.game\",\"ds\":40,\"ts\":5,\"unit\":\"u1\"}", event.toString());
        assertNotNull(log("MobclickRT", "context is null"));
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").get(0).throwable instanceof NullPointerException);
    }

    @Test
    public void remoteApisReachThePluginAndActivityProxyForwardsToItsActivity() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        // The test's own class path serves as the plugin loader here, so the factories find their
        // implementation classes there.
        SettingsApi settings = SettingsApi.SettingsApiFactory.create(loader);
        settings.setValidatePair("key", "value");
        settings.setVersion("1.0");
        settings.setStagingOn(true);
        settings.setDebugOn(false);
        settings.setSdkVersion("1.0.0");
        ViewApi.ViewApiFactory.create(loader).init("release-tag", "cfg", null);
        ReleaseApi.ReleaseApiFactory.create(loader).release("release-tag");
        // Reports one freed ad for the tag, after the single ViewApi init above.
        assertNotNull(log("ReleaseApi", "release release-tag: 1 ad(s) freed"));
        assertNotNull(ActivityRemoteApi.ActivityRemoteApiFactory.create(loader).getRemoteActivity(new Bundle()));
        // A loader with no parent cannot find the implementation, so the factory throws
        // ClassNotFoundException.
        assertThrows(ClassNotFoundException.class, () -> SettingsApi.SettingsApiFactory.create(new ClassLoader(null) {
        }));

        PluginActivity activity = new PluginActivity();
        // The loader resolves PluginActivity's name to the activity's own class.
        ActivityProxy proxy = new ActivityProxy(activity, pluginLoader(PluginActivity.class.getName(), PluginActivity.class));
        Bundle state = new Bundle();
        state.putString("k", "v");
        // Each forward reaches the plugin activity in call order. For example, RESULT_OK is -1,
        // which gives "result 3 -1".
        proxy.forwardCreate(state);
        proxy.start();
        proxy.forwardActivityResult(3, Activity.RESULT_OK, null);
        proxy.forwardWindowFocusChanged(true);
        proxy.attachActivity(new Activity());
        // forwardKeyUp returns whatever the activity's onKeyUp returns: true for back and false
        // for A.
        assertTrue(proxy.forwardKeyUp(KeyEvent.KEYCODE_BACK, null));
        assertFalse(proxy.forwardKeyUp(KeyEvent.KEYCODE_A, null));
        assertEquals(List.of("create v", "start", "result 3 -1", "focus true", "proxy Activity"), activity.calls);

        // A null loader is rejected at construction. An empty loader is accepted there and fails
        // with ClassNotFoundException only when start() runs.
        assertThrows(IllegalArgumentException.class, () -> new ActivityProxy(activity, null));
        assertThrows(ClassNotFoundException.class, () -> new ActivityProxy(activity, new ClassLoader(null) {
        }).start());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void androidUtilsReadsTheDeviceAndKeepsIdsInPrefStore() throws Exception {
        // 640x360 dp at xhdpi (2x) gives 1280x720 px, so the minimum is 720 and the maximum is
        // 1280.
        assertEquals(720, AndroidUtils.getMinScreenSize(app));
        assertEquals(1280, AndroidUtils.getMaxScreenSize(app));

        // A fake installed package with versionCode 7 and one signature, added through the shadow
        // package manager.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.versionCode = 7;
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(app.getPackageManager()).installPackage(other);
        assertEquals(7, AndroidUtils.getVersionCode(app, "com.example.other"));
        assertEquals(List.of(new Signature("0a0b")), List.of(AndroidUtils.getPackageSignatures(app, "com.example.other")));
        // State 2 is COMPONENT_ENABLED_STATE_DISABLED. A disabled package reports -2, and a
        // package that is not installed reports -1.
        app.getPackageManager().setApplicationEnabledSetting("com.example.other", 2, 0);
        assertEquals(-2, AndroidUtils.getVersionCode(app, "com.example.other"));
        assertEquals(-1, AndroidUtils.getVersionCode(app, "com.example.missing"));
        assertEquals(1, AndroidUtils.getSelfVersionCode(app));

        // A stored wlan_mac in the _m_rec preferences is returned unchanged.
        app.getSharedPreferences("_m_rec", 0).edit().putString("wlan_mac", "kept-mac").commit();
        assertEquals("kept-mac", AndroidUtils.getHashedWlanMac(app));
        // The hashed IMEI is returned, while the raw value is kept under "imei" in the same _m_rec
        // preferences.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        assertEquals(HashUtils.hash("860000000000001"), AndroidUtils.getHashedImei(app));
        assertEquals("860000000000001", app.getSharedPreferences("_m_rec", 0).getString("imei", null));

        // Robolectric runs the test on the main thread, so checkNotMainThread throws here. On
        // ExecutorUtils.EXECUTOR it passes, and isMainThread is false; the wait is bounded at 10
        // s.
        assertTrue(AndroidUtils.isMainThread());
        assertThrows(RuntimeException.class, AndroidUtils::checkNotMainThread);
        assertFalse(ExecutorUtils.EXECUTOR.submit(() -> {
            AndroidUtils.checkNotMainThread();
            return AndroidUtils.isMainThread();
        }).get(10, TimeUnit.SECONDS));
    }

    @Test
    public void signatureHashIsTheMd5OfTheFirstSignature() {
        // Edits the app's own package info in place, so SignatureUtils sees the new signatures.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[0];
        // An empty signature array gives an empty string instead of an exception.
        assertEquals("", SignatureUtils.getSignatureHash(app));
        info.signatures = new Signature[]{new Signature("0a0b"), new Signature("0c")};
        // Two signatures are set, and the expected value is a fixed 32-character lowercase hex
        // string.
        assertEquals("5b1ad04637eedf255ed4f452cd26b3ed", SignatureUtils.getSignatureHash(app));
    }
}
