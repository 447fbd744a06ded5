/*
 * Lets a cancel action stop a coroutine: cancel() cancels the wrapped CallbackContinuation with no
 * cause.
 */
package app.work;

import kotlinx.coroutines.Job;

import functional.CancelAction;

public final class Canceller implements CancelAction {
    public final Job delegate;

    @Override
    public final void cancel() {
        delegate.cancel(null);
    }

    public Canceller( CallbackContinuation callbackContinuation ) {
        delegate = callbackContinuation;
    }
}
