package callbacks;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

/**
 * A runnable built with a kind like the other kinded callbacks. Kind 2: a tap in the middle of the
 * older EPUB reader's page (reader.EdgeDetector) shows the toolbars when they are hidden and hides
 * them when they are shown.
 */
public final class CallbackAdapter implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                EpubViewerFragment fragment = (EpubViewerFragment) target;
                fragment.setBookmarked(!fragment.toolbarVisible);
                return;
            }
        }
    }
}
