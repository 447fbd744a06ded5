/*
 * Completable source that uploads reading-finish times: each BookFinishTime becomes a record with
 * its book id and formatted time, all sent in one request, and SimpleResponseNotifier ends the
 * Completable when the call returns.
 */
package app.dravevo;

import java.util.ArrayList;
import java.util.List;

import app.sync.BookFinishTime;
import io.reactivex.rxjava3.core.CompletableEmitter;
import tw.com.dordalor.lib_cms_api.request.BookReadFinishRequestBody;

public final class ReadFinishUploader implements io.reactivex.rxjava3.core.CompletableOnSubscribe {
    public final List records;
    public final BookRepository2 repo;

    public ReadFinishUploader(BookRepository2 bookRepository, List list) {
        this.repo = bookRepository;
        this.records = list;
    }

    @Override // CompletableOnSubscribe
    public final void subscribe(CompletableEmitter callback) {
        BookRepository2 bookRepo = this.repo;
        BookReadFinishRequestBody requestBody = new BookReadFinishRequestBody();
        // There is no empty check here, so an empty list still posts a request with no records.
        requestBody.records = new ArrayList<>(this.records.size());
        for (BookFinishTime entry : (List<BookFinishTime>) this.records) {
            BookReadFinishRequestBody.Record record = new BookReadFinishRequestBody.Record();
            record.bookUniId = entry.bookId;
            Long time = entry.readFinishTime;
            record.time = BookDataParser.formatDateTime(time);
            requestBody.records.add(record);
        }
        bookRepo.remoteSource.updateBookReadFinish(requestBody).enqueue(new SimpleResponseNotifier(callback));
    }
}
