/*
 * Serves as one callback object for RxJava, Play services task and app-bar interfaces, with kind
 * choosing the branch and target holding the object it acts on. As a function it turns a list of
 * ids into a chain of upload-then-update Completables. As a consumer it starts the media service,
 * moves news or bookcase LiveData observers to a new source, or reports book-opening errors. As a
 * success listener it hands the result to a Kotlin function, and as a Single source it starts an
 * asynchronous version request. Each branch casts target and the value to fixed types, so kind and
 * target must match.
 */
package app.callbacks;

import tw.com.dordalor.app.books_ebook_android.R;
import app.dravevo.BookRepository2;
import app.dravevo.DataLoaderProvider;
import app.dravevo.JsonResponseCallback;
import app.dravevo.DeferredCallRunnable;
import app.dravevo.ReadStatusUploadCall;
import app.book.dialog.ConsumerCallback;
import app.book.dialog.OpenBookViewModel;
import app.dispatch.EventObserver;
import app.dispatch.NavEventObserver;
import news.list.NewsConverter;
import news.list.NewsViewModel;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel.MediaServiceConnection;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;
import tw.com.dordalor.domain.exception.AppBookRemovedException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import kotlin.text.Charsets;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableConcatIterable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class ListenerHolder implements
    Consumer,
    com.google.android.gms.tasks.OnSuccessListener,
    Function,
    SingleOnSubscribe,
    BerkeleyAppBarLayout.TitleClickListener {

    /**
     * Chooses the branch in accept. apply always takes its default branch, and onSuccess and
     * subscribe do not read it.
     */
    public final int kind;
    public final Object target;

    public ListenerHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object type) {
        switch (kind) {
            default: {
                // Every kind ends up here: target must be the book repository and the value a list
                // of ids.
                List ids = (List) type;
                BookRepository2 repository = (BookRepository2) target;
                repository.getClass();

                Object result;
                // An empty list builds no Completable and returns a ConsumerCallback with argument
                // 0.
                if (ids.isEmpty()) {
                    result = new ConsumerCallback(0);
                } else {
                    ArrayList coll = new ArrayList();
                    // Ids are split into parts of 100. For each part, the upload runs first and its
                    // update action follows.
                    for (List part : (Iterable<List>) kotlin.collections.CollectionsKt.chunked(ids, 100)) {
                        ReadStatusUploadCall call = new ReadStatusUploadCall(repository, part, 1);
                        Completable upload = new CompletableCreate(call);
                        Scheduler scheduler = Schedulers.io();
                        // Both the upload subscription and its completion signal are moved to the
                        // io scheduler, so the update action chained after it also starts on an io
                        // thread.
                        Completable scheduled = upload.subscribeOn(scheduler).observeOn(scheduler);
                        DeferredCallRunnable action = new DeferredCallRunnable(repository, part, 2);
                        Completable update = new CompletableFromAction(action);
                        coll.add(new CompletableAndThenCompletable(scheduled, update));
                    }
                    // Concatenation runs the parts strictly one after another. For 250 ids that is
                    // parts of 100, 100 and 50, and an error in one part stops the parts after it.
                    result = new CompletableConcatIterable(coll);
                }

                return result;
            }
        }
    }

    @Override
    public void onSuccess(Object event) {
        Function1 function = (Function1) target;
        // Throws if target is null; otherwise the success value is passed to the function
        // unchanged.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(event);
    }

    @Override
    public void accept(Object value) {
        Object receiver = target;
        switch (kind) {
            case 1: {
                Boolean event = (Boolean) value;
                MediaServiceConnection conn = (MediaServiceConnection) receiver;
                conn.getClass();

                // True starts the foreground media service. False starts nothing and does not stop
                // a running service, yet either value is stored in serviceRunning and published.
                boolean bool = event.booleanValue();
                MediaViewerViewModel model = conn.viewModel;
                if (bool) {
                    Application app = model.getApplication();
                    Intent intent = new Intent(app, MediaViewerService.class);
                    com.google.android.exoplayer2.util.Util.startForegroundService(app, intent);
                }

                ((MediaViewerViewModel.UiState) model.lazyState.getValue()).serviceRunning.setContent(event);
                model.publishState();
                break;
            }
            case 3: {
                LiveData src = (LiveData) value;
                NewsViewModel vm = (NewsViewModel) receiver;

                // The observer was attached with observeForever, so it stays on the previous
                // mapped LiveData until it is removed here; without this step old sources would
                // keep delivering to it.
                LiveData oldSrc = vm.liveData;
                NavEventObserver obs = vm.newsObserver;
                if (oldSrc != null) {
                    oldSrc.removeObserver(obs);
                    vm.liveData = null;
                }

                // The mapped LiveData is stored before it is observed so the next call can find it
                // and detach the observer.
                LiveData mapped = androidx.lifecycle.Transformations.map(src, new NewsConverter());
                vm.liveData = mapped;
                mapped.observeForever(obs);
                break;
            }
            case 6: {
                Throwable err = (Throwable) value;
                OpenBookViewModel vm = (OpenBookViewModel) receiver;

                String msg;
                // A removed book gets its own message; every other error uses the generic
                // open-failure text.
                if (err instanceof AppBookRemovedException) {
                    msg = vm.getApplication().getString(R.string.book_removed);
                } else {
                    msg = vm.getApplication().getString(R.string.book_open_failed);
                }

                // failed and errorMessage are both set before one publish, so observers receive
                // them together.
                OpenBookViewModel.ViewState st = (OpenBookViewModel.ViewState) vm.getState();
                st.failed.setContent(Boolean.TRUE);
                ((OpenBookViewModel.ViewState) vm.getState()).errorMessage.setContent(msg);
                vm.publishState();
                break;
            }
            default: {
                // Any kind other than 1, 3 and 6 lands here and moves the count observer from the
                // previous total-count LiveData to the new one.
                LiveData src = (LiveData) value;
                BookcaseViewModel vm = (BookcaseViewModel) receiver;

                LiveData old = vm.totalCountSource;
                if (old != null) {
                    old.removeObserver((EventObserver)vm.countObserver);
                }
                vm.totalCountSource = src;
                src.observeForever((EventObserver)vm.countObserver);
                break;
            }
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        ((DataLoaderProvider) target)
            .remoteApi
            .getVersion()
            .enqueue(new JsonResponseCallback(emitter));
    }
}
