package proxy.api;

import com.miui.zeus.utils.r;

public final class SdkVersion {
    /**
     * Public static final, so every reader shares this one instance.
     */
    public static final r version = new r(1, 0, 0);
}
