package reactive;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import streams.Subscriber;

/**
 * Collects errors atomically. Once the noFurtherExceptions sentinel is stored, the collector is
 * terminated and later errors go to the global hook.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {

    private static final long serialVersionUID = 3949248817947090603L;

    /**
     * Adds the Throwable to the collected errors; once the collector has terminated,
     * the Throwable is reported to the global error hook instead.
     * @param ex the Throwable to add
     * @return false if the collector has already terminated
     */
    public boolean addError(Throwable ex) {
        Throwable curr = get();
        if (curr == Exceptions.noFurtherExceptions) {
            plugins.ErrorHooks.onError(ex);
            return false;
        }
        Throwable next;
        if (curr == null) {
            next = ex;
        } else {
            next = new CompositeException(curr, ex);
        }
        for (;;) {
            if (compareAndSet(curr, next)) {
                return true;
            }
            // After a lost compareAndSet race, next is rebuilt from the fresh value so an error
            // added concurrently is not dropped.
            curr = get();
            if (curr == Exceptions.noFurtherExceptions) {
                plugins.ErrorHooks.onError(ex);
                return false;
            }
            if (curr == null) {
                next = ex;
            } else {
                next = new CompositeException(curr, ex);
            }
        }
    }

    /**
     * Terminates the collector and signals completion, or the collected error, to the subscriber.
     *
     * @param completer the subscriber to signal
     */
    public void tryTerminateConsumer(Subscriber<?> completer) {
        // When the collector is already terminated, getAndSet is skipped and a second call signals
        // nothing.
        Throwable t = get();
        if (t != Exceptions.noFurtherExceptions) {
            t = getAndSet(Exceptions.noFurtherExceptions);
        }
        if (t == null) {
            completer.onComplete();
        } else if (t != Exceptions.noFurtherExceptions) {
            completer.onError(t);
        }
    }
}
