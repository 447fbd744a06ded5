/*
 * Two static notification channel helpers. One looks up a channel by a fixed id and returns null
 * when none exists. The other turns off a channel's badge; TtsNotificationUpdater applies it to
 * the new TTS channel.
 */
package tts;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class AvailabilityChannelHelper {

    public static NotificationChannel findAvailabilityChannel(NotificationManager nm) {
        return nm.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
