package app.dravevo;

import app.cms.DateCryptoUtils;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Runs one of two CMS requests as a completable task. Kind 0 posts a dispatch request; every other
 * kind claims a free book. Built as (repository, kind, bookId), it is the book intro's callable:
 * kind 0 gives the stored book's record as LiveData.
 */
public final class BookRequestTask implements CompletableOnSubscribe, Callable<Object> {
    public final int kind;
    public final BookRepository2 repository;
    public final String accountId;
    public final String authToken;

    public BookRequestTask(int kind, BookRepository2 bookRepository, String accountId, String authToken) {
        this.kind = kind;
        this.repository = bookRepository;
        this.accountId = accountId;
        this.authToken = authToken;
    }

    /** The callable's form: accountId holds the book's id. */
    public BookRequestTask(BookRepository2 bookRepository, int kind, String bookId) {
        this(kind, bookRepository, bookId, null);
    }

    @Override
    public final Object call() {
        // Kind 0, the only kind built this way: the book's row, requeried when the table changes.
        return repository.localSource.observeBook(accountId);
    }

    @Override
    public final void subscribe(CompletableEmitter callback) {
        switch (this.kind) {
            case 0: {
                BookRepository2 bookRepository = this.repository;
                bookRepository.getClass();
                // A new random UUID is sent as the mac argument on every subscribe, so no two
                // calls share one.
                String mac = UUID.randomUUID().toString();
                long currentTimeMillis = System.currentTimeMillis();
                // The timestamp is fourteen digits, from year to second, with no separators. It
                // uses DateCryptoUtils.defaultLocale and the default time zone.
                bookRepository.remoteSource.postRprodDispatch(this.accountId, this.authToken, mac, new SimpleDateFormat("yyyyMMddHHmmss", DateCryptoUtils.defaultLocale).format(Long.valueOf(currentTimeMillis))).enqueue(new BookActionCallback(callback));
                return;
            }
            default: {
                BookRepository2 bookRepository = this.repository;
                bookRepository.getClass();
                String token = "";
                try {
                    String value = (String) bookRepository.remoteConfig.get().execute().body();
                    Objects.requireNonNull(value);
                    // Whitespace around the fetched value is trimmed before it is sent as the
                    // token.
                    token = value.trim();
                } catch (Exception e) {
                    // an unavailable value is sent as an empty string
                }
                bookRepository.remoteSource.receiveFreeBook(this.accountId, this.authToken, token, "android").enqueue(new ReceiveFreeBookCallback(callback));
                return;
            }
        }
    }
}
