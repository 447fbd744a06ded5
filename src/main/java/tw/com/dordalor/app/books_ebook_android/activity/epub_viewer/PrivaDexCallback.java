package tw.com.dordalor.app.books_ebook_android.activity.epub_viewer;

import T7.d_2;

import U7.c_2;

// Ignores the outcome of the reading record request.
public final class PrivaDexCallback implements d_2 {
    public PrivaDexCallback() {
    }

    @Override
    public final void d(c_2 disposable) {
    }

    @Override
    public final void a() {
    }

    /**
     * Errors are dropped as well, so a failed request leaves no trace.
     */
    @Override
    public final void c(Throwable e) {
    }
}
