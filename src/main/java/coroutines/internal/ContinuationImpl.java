/*
 * A continuation base that keeps a coroutine context, taken by default from the completion
 * continuation, and tracks the continuation that the context's interceptor handed out.
 * releaseIntercepted gives that continuation back to the interceptor and puts
 * CompletedContinuation in its place.
 */
package coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    public ContinuationImpl(Continuation<Object> continuation) {
        // A null completion gives a null context, which getContext later rejects through
        // checkNotNull with a NullPointerException.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public ContinuationImpl(Continuation<Object> continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this.context = coroutineContext;
    }

    // Continuation handed out by the context's interceptor
    public transient Continuation<Object> intercepted;

    /**
     * Context of this coroutine.
     */
    public final CoroutineContext context;

    // Gives the intercepted continuation back to the interceptor and marks it as completed
    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Skipped when nothing was intercepted or when the continuation is itself; otherwise the
        // context must hold an interceptor, or checkNotNull throws.
        if (continuation != null && continuation != this) {
            CoroutineContext.Element interceptor = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(interceptor);
            ((ContinuationInterceptor) interceptor).releaseInterceptedContinuation(continuation);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext ctx = this.context;
        Intrinsics.checkNotNull(ctx);
        return ctx;
    }
}
