/*
 * Maps each section response to a Completable that saves its books, with the repository and
 * section code fixed at construction and reused for every response.
 */
package repository;

import app.dravevo.BookRepository2;
import app.dravevo.RecommendBookRunnable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;
import tw.com.dordalor.lib_cms_api.response.RecommendBookResponse;

/** Stores the books of a section answer under the section's code (RecommendBookRunnable). */
public final class SectionFetch implements Function<RecommendBookResponse, CompletableSource> {
    public final BookRepository2 repository;
    public final int bookTypeCode;

    public SectionFetch(BookRepository2 repository, int bookTypeCode) {
        this.repository = repository;
        this.bookTypeCode = bookTypeCode;
    }

    @Override
    public final CompletableSource apply(RecommendBookResponse response) {
        // fromAction defers the work: nothing is stored until the Completable is subscribed, and
        // each subscription runs the runnable again.
        return Completable.fromAction(new RecommendBookRunnable(repository, bookTypeCode, response));
    }
}
