/*
 * Coroutine body that builds a description URI for a book and, when one comes back, appends a
 * ReportProblem action carrying it to the summary view model's state. The URI is built through the
 * view model's linkProvider from the client id read from the view model's context plus the book's
 * id and provider name. It does not suspend: invokeSuspend runs straight through and returns Unit.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.net.Uri;

import app.dravevo.ShareUrlBuilder;

import sso.ClientIdProvider;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

@DebugMetadata(
        c = "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel$reportProblem$1$1",
        f = "EpubBookSummaryViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ReportProblemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubBookSummaryViewModel model;
    public final BookVO book;

    public ReportProblemCoroutine(EpubBookSummaryViewModel model, BookVO book, Continuation<? super ReportProblemCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
        this.book = book;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The incoming value is ignored; a fresh instance with the same model and book is made for
        // each start.
        return (Continuation<Unit>) (Continuation) new ReportProblemCoroutine(model, book, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object object) {
        // Runs the body at once on a new instance, so repeated invocations share no coroutine
        // state.
        return ((ReportProblemCoroutine) (Object) create((CoroutineScope) value, (Continuation) object)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        EpubBookSummaryViewModel model = this.model;
        // linkProvider is cast to ShareUrlBuilder, so any other type stored there throws
        // ClassCastException.
        Uri uri = ((ShareUrlBuilder) model.linkProvider).buildDescriptionUri(
                ClientIdProvider.getClientId(model.context),
                book.bookId,
                book.providerName
        );

        // A null URI leaves the state untouched, so the view gets no action at all rather than an
        // error.
        if (uri != null) {
            MutableStateFlow<EpubBookSummaryViewModel.State> stateFlow = model.state;
            EpubBookSummaryViewModel.State currentState;
            EpubBookSummaryViewModel.State newState;

            // The compare-and-set retry keeps actions appended concurrently by other writers.
            do {
                currentState = stateFlow.getValue();

                List<EpubBookSummaryViewModel.State.Action> actions = CollectionsKt.plus(currentState.actions, new EpubBookSummaryViewModel.State.Action.ReportProblem(uri));
                newState = EpubBookSummaryViewModel.State.copy(currentState, actions, null, 6);

            } while(! stateFlow.compareAndSet(currentState, newState));
        }

        return Unit.INSTANCE;
    }
}
