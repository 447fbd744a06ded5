package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

/**
 * Used by fetchBook. Completion, errors and the disposable are all ignored.
 */
public final class SimpleCallback implements T7.d_2 {

    @Override
    public final void a() {
        String key = BookcaseViewModel.KEY_BOOK_ID_SELECTOR;
    }

    @Override
    public final void c(Throwable throwable) {
    }

    @Override
    public final void d(U7.c_2 disposable) {
    }
}
