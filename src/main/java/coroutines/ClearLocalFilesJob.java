/*
 * Runs the clearing of the given books' local files as a coroutine body. create builds a fresh
 * copy bound to a continuation, invoke starts that copy, and invokeSuspend steps through a
 * two-state machine kept in label. In state 0 it calls the use case with the book ids; if that
 * suspends, the same object is resumed later in state 1, which only checks the outcome and returns
 * Unit.
 */
package coroutines;

import java.util.List;

import book.ClearLocalBookFilesUseCase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

/**
 * The block that BookcaseViewModel.clearLocalFiles runs to its end: it hands the book ids to the
 * clear-local-book-files use case (the stored books, their files, caches and download records).
 */
public final class ClearLocalFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookcaseViewModel viewModel;
    public final ClearLocalBookFilesUseCase useCase;
    public final List<String> bookIds;
    /**
     * The resume point: 0 before the use case is called and 1 after it. Any other value means the
     * block was resumed without being started, which the default case rejects.
     */
    public int label;

    public ClearLocalFilesJob(BookcaseViewModel viewModel, ClearLocalBookFilesUseCase useCase, List<String> bookIds,
            Continuation<? super ClearLocalFilesJob> continuation) {
        // Arity 2 matches Function2's scope and continuation arguments.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.useCase = useCase;
        this.bookIds = bookIds;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own object, so label begins at 0. The value argument is not used.
        return new ClearLocalFilesJob(viewModel, useCase, bookIds, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearLocalFilesJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call so that a later resume lands in case 1 instead of
                // running the clear a second time.
                label = 1;
                // The use case may suspend; it resumes this block, which then ends at case 1.
                if (useCase.invoke(bookIds, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, result carries the use case's outcome; a failure is rethrown here,
                // and otherwise the block ends with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
