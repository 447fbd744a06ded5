package app.task.dispatch;

import app.dravevo.BookRepository;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.ResultKt;
import functions.Mapper;

import java.util.concurrent.atomic.AtomicInteger;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel;

/**
 * Bridges callbacks according to what target holds: a void success cancels a CompletionSource
 * reached through a MultiPurposeAdapter, a mapper searches the note list's repository with a query
 * string, and a task completion resumes a Kotlin coroutine.
 */
public final class Relay implements SolverVariable, Mapper, SuccessListener {

    public Object target;

    public Relay() {
        target = new AtomicInteger(0);
    }

    public Relay(Object obj) {
        this.target = obj;
    }

    public Relay(int kind) {
    }

    @Override
    public void onSuccess(Object bean) {
        Void aVoid = (Void) bean;
        MultiPurposeAdapter s = (MultiPurposeAdapter) target;
        CompletionSource source = (CompletionSource) s.state;
        // The argument is only cast to Void; its value is not used.
        source.task.trySetCanceled();
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        return ((BookRepository) ((NoteListViewModel) target).repository).search(str);
    }

    @Override
    public void onSuccess(Task task) {
        Exception e = task.getException();
        Continuation continuation = (CancellableContinuation) target;
        Object obj;
        // An exception takes priority and resumes the coroutine with a failure result; without
        // one, a canceled task cancels the continuation and otherwise the task's result resumes
        // it.
        if (e == null) {
            if (task.isCanceled()) {
                ((CancellableContinuationImpl) continuation).cancel(null);
                return;
            }
            obj = task.getResult();
        } else {
            obj = ResultKt.createFailure(e);
        }
        continuation.resumeWith(obj);
    }
}
