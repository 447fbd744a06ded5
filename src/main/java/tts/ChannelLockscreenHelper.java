package tts;

import android.app.NotificationChannel;

public final class ChannelLockscreenHelper {
    /**
     * Visibility 1 is Notification.VISIBILITY_PUBLIC, so the full notification shows on the lock
     * screen.
     */
    public static void showOnLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(1);
    }
}
