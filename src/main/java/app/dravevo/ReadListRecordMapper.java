/*
 * Function used in RxJava chains over read-list records, with two behaviours chosen by mode. Mode
 * 0 turns a list of entries into a Completable that uploads them in chunks of 100 and, after each
 * chunk's upload succeeds, inserts that chunk through nextBuyDao. Any other mode clears the local
 * source and returns a ConsumerCallback(0).
 */
package app.dravevo;

import app.book.dialog.ConsumerCallback;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

public final class ReadListRecordMapper implements io.reactivex.rxjava3.functions.Function {
    public final int mode;
    public final BookRepository2 repository;

    public ReadListRecordMapper(
        BookRepository2 repository,
        int mode
    )
    {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public Object apply(Object value) {
        switch(mode) {
            case 0: {
                List dataList = (List)value;
                BookRepository2 repository = this.repository;
                return processTextEntity(repository, dataList);
            } 
            default: {
                // For any mode other than 0 the input is cast to String, so a non-string value
                // throws ClassCastException before deleteAll runs.
                String userId = (String)value;
                repository.localSource.deleteAll();
                return new ConsumerCallback(0);
            } 
        }
    }

    private Object processTextEntity(BookRepository2 repository, List dataList) {
        // An empty list builds no Completable and returns a ConsumerCallback(0), as the other mode
        // does.
        if (dataList.size() > 0) {
            ArrayList pairs = new ArrayList();
            // Each partition gets its own upload and delete pair; CompletableConcatIterable runs the pairs in turn.
            Iterator iterator = CollectionsKt.chunked(dataList, 100).iterator();
            while (iterator.hasNext()) {
                List textList = (List)iterator.next();
                // Mode 1 of ReadStatusUploadCall sends the chunk with updateBookReadList;
                // subscribeOn and observeOn put the upload and what follows it on the io
                // scheduler.
                ReadStatusUploadCall progressUploadTask = new ReadStatusUploadCall(repository, textList, 1);
                io.reactivex.rxjava3.core.Completable upload = new CompletableCreate(progressUploadTask)
                                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                // The andThen pairing runs DeferredCallRunnable mode 2 for a chunk only if that
                // chunk's upload completed; an upload error ends the chain before it.
                DeferredCallRunnable textDeleteTask = new DeferredCallRunnable(repository, textList, 2);
                io.reactivex.rxjava3.core.Completable delete = new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(textDeleteTask);
                pairs.add(new io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable(upload, delete));
            }
            // For 250 items this concatenates three pairs, of 100, 100 and 50 items; an error in
            // any pair stops the later pairs.
            return new io.reactivex.rxjava3.internal.operators.completable.CompletableConcatIterable(pairs);
        }
        return new ConsumerCallback(0);
    }
}
