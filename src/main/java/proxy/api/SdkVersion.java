/*
 * Holds one shared Version constant, 1.0.0, built when the class initializes.
 */
package proxy.api;

import com.miui.zeus.utils.Version;

public final class SdkVersion {
    public static final Version version = new Version(1, 0, 0);
}
