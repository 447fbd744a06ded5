package tts;

import android.app.NotificationChannel;

public final class TtsChannelFactory {
    /**
     * Importance 2 is NotificationManager.IMPORTANCE_LOW. The id must match the one used for
     * lookup and notifications.
     */
    public static NotificationChannel createTtsChannel() {
        return new NotificationChannel("TTS_channel", "TTS", 2);
    }
}
