package playerservice;

import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService;

/**
 * Hilt injector of Epub3MediaPlayerService: the service component (ServiceInjector) fills its
 * fields.
 */
public interface Epub3MediaPlayerServiceInjector {
    void injectMediaPlayerService(Epub3MediaPlayerService instance);
}
