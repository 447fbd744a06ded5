package app.tasks;

import android.text.TextUtils;

import java.util.List;

import app.dravevo.BookRepository2;
import app.dravevo.SimpleResponseRefreshCallback;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * Takes the given books off the member's next-buy list (DELETE nextbuy, the ids as one
 * comma-separated items string, as postNextBuy adds them). On success
 * SimpleResponseRefreshCallback marks the next-buy list for a refresh before completing.
 */
public final class DeleteBooksCall implements CompletableOnSubscribe {
    public final BookRepository2 repository;
    public final List<String> bookIds;

    public DeleteBooksCall(BookRepository2 repository, List<String> bookIds) {
        this.repository = repository;
        this.bookIds = bookIds;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        this.repository.remoteSource.deleteNextBuy(TextUtils.join(",", bookIds)).enqueue(new SimpleResponseRefreshCallback(this.repository, emitter));
    }
}
