package sso;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Framework calls of API 26 and later, kept apart so that callers guard them by SDK level.
 */
public final class CompatHelper {

    private CompatHelper() {
    }

    /** A channel for the workers' progress notifications, low importance so that it makes no sound. */
    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }
}
