package dispatch;

import app.common.DelayedTaskRunner;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

/**
 * The keep-alive timer's listener of the EPUB viewer: DelayedTaskRunner hands each elapsed period
 * on to the owner fragment (syncReadingPosition) on the main thread.
 */
public final class KeepAliveCallback implements DelayedTaskRunner.Callback {
    public final EpubViewerFragment owner;

    public KeepAliveCallback(EpubViewerFragment owner) {
        this.owner = owner;
    }
}
