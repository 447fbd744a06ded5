package tts;

import android.app.Notification;
import android.app.NotificationChannel;

public final class ChannelLockscreenHelper {
    /**
     * VISIBILITY_PUBLIC shows the full notification on the lock screen.
     */
    public static void showOnLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
