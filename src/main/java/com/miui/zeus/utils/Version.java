/*
 * An immutable three-part version number that prints in dotted form.
 */
package com.miui.zeus.utils;

/**
 * A version: major.minor.patch.
 */
public final class Version {
    private final int major;
    private final int minor;
    private final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString() {
        // For example, new Version(1, 2, 3) gives "1.2.3".
        return major + "." + minor + "." + patch;
    }
}
