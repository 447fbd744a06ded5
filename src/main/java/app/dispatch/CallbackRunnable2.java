package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import viewer.ViewerView;

/**
 * Runs one of three actions chosen by kind. Kind 0 needs an EpubViewerFragment.ReloadRunnable,
 * kind 1 a PlaybackController.ListenerSource, and any other kind a Releasable.
 */
public final class CallbackRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EpubViewerFragment.ReloadRunnable reloadRunnable = (EpubViewerFragment.ReloadRunnable) this.target;
                EpubViewerFragment epubViewerFragment = reloadRunnable.fragment;
                EpubWebController epubWebController = epubViewerFragment.jsBridge;
                // getClass() throws NullPointerException here if jsBridge is null, before any
                // script is built.
                epubWebController.getClass();
                boolean animated = reloadRunnable.animated;
                // The flag is sent as a quoted string, e.g. Viewer.reload("true").
                epubWebController.runScript("Viewer.reload(\"" + animated + "\")", null);
                if (animated) {
                    ((ViewerView) epubViewerFragment.contentFragment).restoreReading();
                    return;
                }
                return;
            default:
                // Kind 1 (a library's listener list, each listener's onEvent()) and the others (a
                // library object's release()) are a library's own lambdas, which it runs itself;
                // nothing of the app posts them.
                return;
        }
    }
}
