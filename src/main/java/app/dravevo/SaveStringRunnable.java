/*
 * An Action that, when run, passes its string to the local source's saveSummary.
 * BookRepository2.fetchBookSummary subscribes it on Schedulers.io(), so the write happens off the
 * caller's thread.
 */
package app.dravevo;

import io.reactivex.rxjava3.functions.Action;

public final class SaveStringRunnable
implements Action {
    public final BookRepository2 repository;
    public final String value;

    public SaveStringRunnable(BookRepository2 bookRepository2, String value) {
        this.repository = bookRepository2;
        this.value = value;
    }

    @Override
    public final void run() {
        BookRepository2 bookRepository2 = this.repository;
        String value = this.value;
        bookRepository2.localSource.saveSummary(value);
    }
}
