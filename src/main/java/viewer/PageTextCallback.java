/*
 * Receives the page text returned by the reader's Viewer.getPageText() script and decides whether
 * to speak it. New text is stored on the controller and read aloud under the utterance id
 * ttsContent. Audio focus is requested first unless shouldSpeak is set. An empty result on an
 * empty page, while pages remain, instead posts a step to the next page, so blank pages are
 * skipped.
 */
package viewer;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.webkit.ValueCallback;

import java.util.HashMap;

public final class PageTextCallback implements ValueCallback {
    public final TtsController controller;

    public final HashMap params;

    public final boolean requestFocus;

    public final boolean shouldSpeak;

    public PageTextCallback(TtsController controller, HashMap params, boolean requestFocus, boolean shouldSpeak) {
        this.controller = controller;
        this.params = params;
        this.requestFocus = requestFocus;
        this.shouldSpeak = shouldSpeak;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String response = (String) value;
        TtsController controller = this.controller;
        // Change is detected by length alone. setActive clears pageText before running the script,
        // so any non-empty text counts as new, while an empty result matches and falls to the else
        // branch.
        if (controller.pageText.length() != response.length()) {
            controller.pageText = response;
            this.params.put("utteranceId", "ttsContent");
            controller.audioManager = (AudioManager) controller.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (!controller.pageText.equals("") && this.requestFocus) {
                if (controller.loading) {
                    controller.loading = false;
                }
                // The listener is kept on the controller so that setActive later abandons this
                // same focus request.
                if (!this.shouldSpeak) {
                    TtsController.AudioFocusListener focusListener = controller.new AudioFocusListener();
                    controller.focusListener = focusListener;
                    controller.audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
                TextToSpeech textToSpeech = controller.tts;
                String text = controller.pageText;
                HashMap<String, String> hashMap = this.params;
                // QUEUE_FLUSH drops anything still queued before speaking.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, hashMap);
            }
        } else if (response.length() == 0 && controller.pageText.equals("") && controller.currentPage < controller.pageCount) {
            controller.handler.post(new DeferredAction(0, controller));
        }
    }
}
