package sso;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app version that requests and links name as the client (app_ver, the version line of the
 * system info screen, the stored app versions).
 */
public final class ClientIdProvider {

    private ClientIdProvider() {
    }

    /** The installed versionName, or null when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getClientId(Context context) {
        return getVersionName(context);
    }
}
