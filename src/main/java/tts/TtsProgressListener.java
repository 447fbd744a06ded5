/*
 * Turns utterance events from the TTS engine into media transport commands on the service's
 * controller. A finished utterance always sends fastForward, and an error sends whichever command
 * ttsState selects.
 */
package tts;

import android.speech.tts.UtteranceProgressListener;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final TTSPlayerService service;

    public TtsProgressListener(TTSPlayerService service) {
        this.service = service;
    }

    @Override
    public final void onStart(String utteranceId) {
        int pageIndex = service.content.pageIndex;
    }

    @Override
    public final void onError(String utteranceId) {
        TTSPlayerService playerService = service;
        // State 0 fast forwards, 1 rewinds, 2 skips to next and 3 skips to previous. Any other
        // value sends nothing, as does onStart in every state.
        switch (playerService.ttsState) {
            case 0:
                playerService.mediaController.getTransportControls().fastForward();
                return;
            case 1:
                playerService.mediaController.getTransportControls().rewind();
                return;
            case 2:
                playerService.mediaController.getTransportControls().skipToNext();
                return;
            case 3:
                playerService.mediaController.getTransportControls().skipToPrevious();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDone(String utteranceId) {
        service.mediaController.getTransportControls().fastForward();
    }
}
