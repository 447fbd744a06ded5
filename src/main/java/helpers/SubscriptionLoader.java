package helpers;

import java.util.List;

import app.dravevo.BookRepository2;
import app.dravevo.SimpleResponseNotifier;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * A CMS request of the book intro, picked by kind. Kind 4, the trial path of a free book: the CMS
 * adds the books to the member's trial books, and the emitter completes or fails with the response.
 */
public final class SubscriptionLoader implements CompletableOnSubscribe {
    public final BookRepository2 repository;
    public final int kind;
    public final List<String> bookIds;

    public SubscriptionLoader(BookRepository2 repository, int kind, List<String> bookIds) {
        this.repository = repository;
        this.kind = kind;
        this.bookIds = bookIds;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        switch (kind) {
            case 4:
                repository.remoteSource.createTrialBooks(bookIds).enqueue(new SimpleResponseNotifier(emitter));
                return;
            default:
                throw new IllegalArgumentException("SubscriptionLoader kind " + kind);
        }
    }
}
