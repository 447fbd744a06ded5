/*
 * RxJava Action that, each time it runs, clears the cache repository of the viewer fragment it was
 * built with.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

import io.reactivex.rxjava3.functions.Action;

public final class ReaderRunnable implements Action {

    public final EpubViewerFragment self;

    public ReaderRunnable(EpubViewerFragment self) {
        this.self = self;
    }

    @Override
    public final void run() {
        self.cacheRepository.clear();
    }

}
