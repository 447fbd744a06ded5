package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/** Makes the notification channel of the push messages (API 26 and up). */
@RequiresApi(26)
public final class NotificationChannelCompat {

    private NotificationChannelCompat() {}

    public static NotificationChannel create(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
