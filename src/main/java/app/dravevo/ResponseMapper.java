/*
 * Maps a value to Completable work, chosen by mode. Mode 0 takes a ListDRMResponse and returns a
 * Completable that runs BookRepositoryAction on it at subscription. Any other mode takes a List
 * and returns upload-then-save work over it in chunks of 100.
 */
package app.dravevo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.book.dialog.ConsumerCallback;
import kotlin.collections.CollectionsKt;
import tw.com.dordalor.lib_cms_api.response.ListDRMResponse;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableConcatIterable;

public final class ResponseMapper implements Function {

    public final int mode;
    public final BookRepository2 repository;

    public ResponseMapper(@NonNull final BookRepository2 bookRepository, final int mode) {
        this.mode = mode;
        this.repository = bookRepository;
    }

    @Override
    public Object apply(final Object value) {
        switch (mode) {
            case 0: {
                ListDRMResponse response = (ListDRMResponse) value;
                // CompletableFromAction defers the action until subscription, so the mapping
                // itself does no work.
                BookRepositoryAction action = new BookRepositoryAction(repository, 0, response);
                return new CompletableFromAction(action);
            }
            default: {
                List list = (List) value;
                BookRepository2 repository = this.repository;
                Object result;
                // An empty list gives ConsumerCallback(0), so no chunk work is created.
                if (list.isEmpty()) {
                    result = new ConsumerCallback(0);
                } else {
                    ArrayList tasks = new ArrayList<>();
                    // chunked splits the list. For every chunk, tasks gets one entry that pairs a
                    // ReadStatusUploadCall step with a DeferredCallRunnable over that same chunk.
                    for (List chunk : (Iterable<List>) CollectionsKt.chunked(list, 100)) {
                        ReadStatusUploadCall source = new ReadStatusUploadCall(repository, chunk, 0);
                        Completable completable = new CompletableCreate(source);
                        Scheduler io = Schedulers.io();
                        // The upload is subscribed on io and its completion is observed on io, so
                        // the save that follows also runs on an io thread.
                        Completable scheduled = completable.subscribeOn(io).observeOn(io);
                        DeferredCallRunnable action = new DeferredCallRunnable(repository, chunk, 0);
                        Completable save = new CompletableFromAction(action);
                        // A chunk's save starts only after its upload completes. If the upload
                        // fails, the save is skipped.
                        tasks.add(new CompletableAndThenCompletable(scheduled, save));
                    }
                    // Concat subscribes the tasks one after another, so chunks go out in list
                    // order, and an error in one chunk stops every later chunk.
                    result = new CompletableConcatIterable(tasks);
                }
                return result;
            }
        }
    }
}
