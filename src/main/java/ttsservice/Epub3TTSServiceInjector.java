package ttsservice;

import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService;

/**
 * Hilt injector of Epub3TTSService: the service component (ServiceInjector) fills its fields.
 */
public interface Epub3TTSServiceInjector {
    void injectTtsService(Epub3TTSService instance);
}
