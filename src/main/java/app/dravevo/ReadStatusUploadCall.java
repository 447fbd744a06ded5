/*
 * Sends one batch of read-status changes to the CMS server as a Completable source, chosen by
 * mode. Mode 0 builds a BookReadFinishRequestBody and calls deleteBookReadFinish; any other mode,
 * such as the 1 that ReadListRecordMapper passes, turns TextEntity rows into
 * UpdateBookReadListRequestBody records and calls updateBookReadList. In both, the request is
 * enqueued asynchronously and the emitter is handed to the enqueued call's callback.
 */
package app.dravevo;

import app.book2.TextEntity;
import app.sync.BookFinishTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import tw.com.dordalor.lib_cms_api.request.BookReadFinishRequestBody;
import tw.com.dordalor.lib_cms_api.request.UpdateBookReadListRequestBody;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class ReadStatusUploadCall implements CompletableOnSubscribe {
    public final int mode;
    public final BookRepository2 repository;
    public final List records;

    public ReadStatusUploadCall(
                BookRepository2 repository, 
                List records,
                int mode) 
    {
        this.mode = mode;
        this.repository = repository;
        this.records = records;
    }

    @Override
    public void subscribe(CompletableEmitter callback) {
        switch (mode) {
            case 0: {
                final BookRepository2 repository = this.repository;
                final List finishTimeList = this.records;
                BookReadFinishRequestBody body = new BookReadFinishRequestBody();
                // The list is sized to the input and gets one record per entry, in input order; an
                // empty input sends a request with no records.
                ArrayList list = new ArrayList(finishTimeList.size());
                body.records = list;
                Iterator iterator = finishTimeList.iterator();
                while (iterator.hasNext()) {
                    BookFinishTime finishTimeEntry = (BookFinishTime)iterator.next();
                    BookReadFinishRequestBody.Record record = new BookReadFinishRequestBody.Record();
                    // Only bookUniId is sent: these books' finish times were cleared.
                    record.bookUniId = finishTimeEntry.bookId;
                    list.add(record);
                }
                // Enqueued asynchronously; SimpleResponseCallback receives the emitter, so
                // subscribe returns before the reply.
                repository.remoteSource.deleteBookReadFinish(body)
                    .enqueue(new SimpleResponseCallback(callback));
            } break;
            default: {
                final BookRepository2 repository = this.repository;
                final List bookDataList = records;
                UpdateBookReadListRequestBody body = new UpdateBookReadListRequestBody();
                ArrayList records = new ArrayList(bookDataList.size());
                body.setRecords(records);
                Iterator iterator = bookDataList.iterator();
                while (iterator.hasNext()) {
                    TextEntity bookData = (TextEntity)iterator.next();
                    UpdateBookReadListRequestBody.Record record
                        = new UpdateBookReadListRequestBody.Record();
                    // count picks the action: 1 gives "add", 2 gives "remove" and 3 gives "edit";
                    // for example count 3 gives count - 1 = 2, hence "edit". Any other count,
                    // including 0, leaves the action null.
                    final int count = bookData.count;
                    String action = null;
                    if (count == 2) {
                        action = "remove";
                    } else {
                        switch ((count - 1)) {
                            case 0:
                                action = "add";
                                break;
                            case 1:
                                action = "del";
                                break;
                            case 2:
                                action = "edit";
                                break;
                        }
                    }
                    record.setAction(action);
                    // Each record carries one book id, wrapped as a single-element list, and the
                    // entity's tags as its toReadlist value.
                    record.setBookUniId(Collections.singletonList(bookData.summary));
                    record.setToReadlist(bookData.tags);
                    // Each record is stamped with the current time as it is built, so records in
                    // one batch can differ by the loop's running time.
                    record.setUpdatedTime(BookDataParser.formatDateTime(System.currentTimeMillis()));
                    records.add(record);
                }
                // Also enqueued, but a different callback class, SimpleResponseCallbackB, receives
                // the emitter here.
                repository.remoteSource.updateBookReadList(body)
                    .enqueue(new SimpleResponseCallbackB(callback));
            } break;
        }
    }
}
