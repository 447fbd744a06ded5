/*
 * Serves as either a Completable or a Single source, and holder's type must match the one used:
 * the Completable path needs a RepositoryHub and creates a member read list for key, and the
 * Single path needs a BookRepository2 and looks up one book's info.
 */
package app.dravevo;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class ProductQuery implements SingleOnSubscribe, io.reactivex.rxjava3.core.CompletableOnSubscribe {
    public final Object holder;
    public final String key;

    public ProductQuery(Object holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    @Override // CompletableOnSubscribe
    public void subscribe(CompletableEmitter callback) {
        ((RepositoryHub) this.holder).settingsStore.createMemberReadList(this.key).enqueue(new ReadListCreateCallback(callback));
    }

    @Override // SingleOnSubscribe
    public void subscribe(SingleEmitter emitter) {
        BookRepository2 bookRepo = (BookRepository2) this.holder;
        String key = this.key;
        // The key is wrapped in a one-element list and serialized as a JSON array before being
        // sent to getBookInfo.
        List<String> list = Collections.singletonList(key);
        String jsonList = BookDataParser.toJsonArray(list);
        bookRepo.remoteSource2.getBookInfo(jsonList).enqueue(new BookInfoResponseHandler(emitter));
    }
}
