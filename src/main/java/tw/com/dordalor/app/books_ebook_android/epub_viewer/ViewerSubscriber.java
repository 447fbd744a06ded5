package tw.com.dordalor.app.books_ebook_android.epub_viewer;

import T7.d_2;

import U7.c_2;

/**
 * Observer for action-log writes that ignores completion, errors and subscription.
 */
public final class ViewerSubscriber implements d_2 {
    @Override
    public final void a() {
    }

    @Override
    public final void c(Throwable cause) {
    }

    @Override
    public final void d(c_2 disposable) {
    }
}
