/*
 * Contract for a reader view that receives loading, chapter, bookmark, page-list and page-position
 * callbacks and reports the current key and reading direction. ViewerFragment2 implements it by
 * forwarding to its page and TTS models.
 */
package viewer;

import app.book.model.PageText;
import app.book.model.TocEntry;

import java.util.List;

public interface ViewerView {
    void onLoadingStarted();

    void onChapterSelected(String key);

    void onProgressChanged(int value);

    void onPageSelected(String key);

    void onBookmarkChanged(String key);

    void onBookPageInfosLoaded(List<PageText> chapters);

    String getBookId();

    int getReadingDirection();

    void onPageReady(int current, int total, boolean dual);

    void onPlaybackPage(int page, String key, int total);

    void showProgressBar();

    void restoreReading();

    void onChaptersLoaded(List<TocEntry> chapters);

    void setReadingDirection(int direction);
}
