/*
 * Finishes starting speech once the TextToSpeech engine reports that it is ready. On success, and
 * only while the service reports that it is playing, it sets up the session, applies the service's
 * language and speaks the current page's text. Any other status leaves the service untouched.
 */
package tts;

import android.speech.tts.TextToSpeech;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSContent;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TTSPlayerService service;

    public TtsInitListener(TTSPlayerService service) {
        this.service = service;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            TTSPlayerService playerService = this.service;
            playerService.isPlaying();
            if (playerService.isPlaying()) {
                playerService.initSession();
                TTSContent content = playerService.content;
                // The language is set before speak, so the page is spoken in it.
                playerService.tts.setLanguage(playerService.language);
                // QUEUE_FLUSH drops pending speech. The utterance id is
                // "page " plus the position key.
                playerService.tts.speak(content.getPageText(content.pageIndex), TextToSpeech.QUEUE_FLUSH, null, "page " + content.getPositionKey());
            }
        }
    }
}
