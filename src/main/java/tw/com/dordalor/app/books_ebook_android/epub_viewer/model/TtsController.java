/*
 * Sends commands to TTSPlayerService as started-service intents and reads text-to-speech settings
 * from a private preferences file. Its handler and host fields are read by TimerReceiver, which
 * posts timer updates through the handler to the host.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;

public final class TtsController {

    public interface TtsHost {

    }

    public SharedPreferences prefs;

    public TimerReceiver timerReceiver;
    public Handler handler;
    public TtsHost host;

    public static final int DEFAULT_MODE = 0;

    /**
     * The intent is built from the application context and started with the given context; extras
     * must not be null, because extras.toString() dereferences it.
     */
    public static void sendAction(final Context context, final String serviceAction, final Bundle extras) {

        Intent service = new Intent(context.getApplicationContext(), TTSPlayerService.class);
        service.setAction(serviceAction);
        service.putExtras(extras);

        extras.toString();

        context.startService(service);
    }


    /**
     * Loads the preferences once and caches them, so later calls return the same object whatever
     * context they pass.
     */
    public SharedPreferences getPrefs(final Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("viewer_tts_settings", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void sendSpeedMode(final Context context) {
        final Bundle extras = new Bundle();
        // An unset speed_mode reads as 1, which maps to normal speed 1.0.
        final int mode = getPrefs(context).getInt("speed_mode", 1);
        float ratio = 1f;
        // Indexes 0 to 4 map to 0.7, 1.0, 1.2, 1.5 and 2.0; any other index keeps 1f. For example
        // a stored 3 sends 1.5 as the float extra speed_mode with action action_speed.
        switch (mode) {
            case 0:
                ratio = 0.7f;
                break;
            case 1:
                ratio = 1.0f;
                break;
            case 2:
                ratio = 1.2f;
                break;
            case 3:
                ratio = 1.5f;
                break;
            case 4:
                ratio = 2.0f;
                break;
        }
        extras.putFloat("speed_mode", ratio);
        sendAction(context, "action_speed", extras);
    }


}
