/*
 * Turns a CMS free-book answer into a Completable that stores its books once subscribed; nothing
 * is written when apply runs.
 */
package functions;

import app.dravevo.BookRepository2;
import app.dravevo.FreeBookRunnable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;
import tw.com.dordalor.lib_cms_api.response.FreeBookResponse;

/** Stores the free books of a CMS answer (FreeBookRunnable kind 0) as the list's books. */
public final class FreeBookFetch implements Function<FreeBookResponse, CompletableSource> {
    public final int kind;
    public final BookRepository2 repository;

    public FreeBookFetch(int kind, BookRepository2 repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final CompletableSource apply(FreeBookResponse response) {
        // fromAction defers the store until subscription, and an error thrown while storing
        // reaches the chain as onError.
        return Completable.fromAction(new FreeBookRunnable(repository, 0, response));
    }
}
