// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): written from its callers, not the library.
package com.linecorp.linesdk.auth.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The version of the LINE app installed on the device. */
public class LineAppVersion {
    private static final String LINE_APP_PACKAGE_NAME = "jp.naver.line.android";

    private final int major;
    private final int minor;
    private final int revision;

    public LineAppVersion(int major, int minor, int revision) {
        this.major = major;
        this.minor = minor;
        this.revision = revision;
    }

    /** The installed LINE app's version, or null when it is not installed or its version can't be read. */
    @Nullable
    public static LineAppVersion getLineAppVersion(@NonNull Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(LINE_APP_PACKAGE_NAME, PackageManager.GET_META_DATA).versionName;
            String[] parts = versionName == null ? new String[0] : versionName.split("\\.");
            if (parts.length < 3) {
                return null;
            }
            return new LineAppVersion(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2]));
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            return null;
        }
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRevision() {
        return revision;
    }
}
