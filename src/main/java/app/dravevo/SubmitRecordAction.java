/*
 * Posts a dispatch record for an account and book to the CMS server as a Completable source,
 * tagging each subscription with a fresh random id and a timestamp.
 */
package app.dravevo;

import app.cms.DateCryptoUtils;
import java.text.SimpleDateFormat;
import java.util.UUID;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class SubmitRecordAction implements CompletableOnSubscribe {
    public final BookRepository2 repository;
    public final String accountId;
    public final String bookId;

    public SubmitRecordAction(
                    BookRepository2 repository,
                    String accountId,
                    String bookId) 
    {
        this.repository = repository;
        this.accountId = accountId;
        this.bookId = bookId;
    }

    @Override
    public void subscribe(CompletableEmitter callback) {
        final BookRepository2 repository = this.repository;
        // A new UUID per subscription, so a resubscription sends a different message id.
        final String message = UUID.randomUUID().toString();
        final long timestamp = System.currentTimeMillis();
        // The time is formatted as a 14-digit yyyyMMddHHmmss string in
        // DateCryptoUtils.defaultLocale and the device's default time zone, with a 24-hour clock,
        // e.g. ending in 140509 for 14:05:09.
        final String formattedDate = new SimpleDateFormat(
            "yyyyMMddHHmmss", DateCryptoUtils.defaultLocale).format(timestamp);
        final String accountId = this.accountId;
        final String bookId = this.bookId;
        // The request is enqueued and the emitter handed to SimpleResponseHandler, so subscribe
        // returns before the server replies.
        repository.remoteSource.postRprodDispatch(accountId, bookId, message, formattedDate)
            .enqueue(new SimpleResponseHandler(callback));
    }
}
