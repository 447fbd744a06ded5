/*
 * Returns the notification channel with id TTS_channel, or null if that channel has not been
 * created yet.
 */
package tts;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class TtsChannelLookup {
    public static NotificationChannel findTtsChannel(NotificationManager nm) {
        return nm.getNotificationChannel("TTS_channel");
    }
}
