package tts;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class TtsChannelFactory {
    /**
     * The id must match the one used for lookup and notifications.
     */
    public static NotificationChannel createTtsChannel() {
        return new NotificationChannel("TTS_channel", "TTS", NotificationManager.IMPORTANCE_LOW);
    }
}
