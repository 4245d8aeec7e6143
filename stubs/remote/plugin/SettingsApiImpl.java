// Stand-in for the ad plugin the SDK loads (the remote side of proxy.api.SettingsApi): keeps the
// settings the SDK hands it.
package remote.plugin;

public class SettingsApiImpl {
    private String validateKey;
    private String validateValue;
    private String version;
    private boolean stagingOn;
    private boolean debugOn;
    private String sdkVersion;

    public static Object newInstance() {
        return new SettingsApiImpl();
    }

    public void setValidatePair(String key, String value) {
        validateKey = key;
        validateValue = value;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setStagingOn(boolean on) {
        stagingOn = on;
    }

    public void setDebugOn(boolean on) {
        debugOn = on;
    }

    public void setSdkVersion(String version) {
        sdkVersion = version;
    }
}
