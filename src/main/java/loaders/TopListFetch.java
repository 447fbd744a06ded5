/*
 * Turns a top list answer into the Completable that stores its books. apply wraps
 * TopBookListRunnable in Completable.fromAction, so nothing is written until the returned source
 * is subscribed, and anything the runnable throws reaches the subscriber as an error.
 */
package loaders;

import app.dravevo.BookRepository2;
import app.dravevo.TopBookListRunnable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;
import tw.com.dordalor.lib_cms_api.response.GetTopBookResponse;

/** Stores the books of a top list answer under its category and range (TopBookListRunnable). */
public final class TopListFetch implements Function<GetTopBookResponse, CompletableSource> {
    public final BookRepository2 repository;
    public final String topCode;
    public final String topRange;
    public final int kind;

    public TopListFetch(BookRepository2 repository, String topCode, String topRange, int kind) {
        this.repository = repository;
        this.topCode = topCode;
        this.topRange = topRange;
        this.kind = kind;
    }

    @Override
    public final CompletableSource apply(GetTopBookResponse response) {
        // Each subscription to the returned source runs the runnable again, so subscribing twice
        // writes the same answer's books twice.
        return Completable.fromAction(new TopBookListRunnable(repository, topCode, topRange, response));
    }
}
