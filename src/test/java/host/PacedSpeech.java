package host;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The device's speech engine at a speaking pace: Robolectric's engine reports each utterance done at
 * once, so a book would be read through in no time; here an utterance takes {@link #UTTERANCE_MILLIS}
 * of the looper's clock (a page read aloud), during which it is speaking; stop() or a new utterance
 * drops its end.
 */
@Implements(TextToSpeech.class)
public class PacedSpeech extends ShadowTextToSpeech {
    public static final long UTTERANCE_MILLIS = 10 * 60 * 1000L;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable done;
    private boolean speaking;
    public float rate = 1f;

    @Override
    public UtteranceProgressListener getUtteranceProgressListener() {
        UtteranceProgressListener app = super.getUtteranceProgressListener();
        return app == null ? null : new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                app.onStart(id);
            }

            @Override
            public void onDone(String id) {
                main.removeCallbacks(done);
                done = () -> {
                    speaking = false;
                    app.onDone(id);
                };
                main.postDelayed(done, UTTERANCE_MILLIS);
            }

            @Override
            public void onError(String id) {
                app.onError(id);
            }
        };
    }

    @Implementation
    @Override
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        main.removeCallbacks(done);
        speaking = true;
        return super.speak(text, queueMode, params, utteranceId);
    }

    @Implementation
    @Override
    protected int stop() {
        main.removeCallbacks(done);
        speaking = false;
        return super.stop();
    }

    /** The rate that the app asked the engine to speak at (1 is normal). */
    @Implementation
    protected int setSpeechRate(float speechRate) {
        rate = speechRate;
        return TextToSpeech.SUCCESS;
    }

    @Implementation
    protected boolean isSpeaking() {
        return speaking;
    }
}
