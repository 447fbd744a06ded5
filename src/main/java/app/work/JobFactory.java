package app.work;

import bridge.CoroutineSubscriber;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import context.EmptyExecutionContext;

import lambdas.SuspendBlock;

public final class JobFactory {
    /**
     * Wraps callback in a subscriber with the empty execution context and returns it as a
     * Completable.
     */
    public static Completable createJob( SuspendBlock callback ) {
        EmptyExecutionContext context = EmptyExecutionContext.INSTANCE;
        CoroutineSubscriber subscriber = new CoroutineSubscriber(context, callback);
        return new CompletableCreate(subscriber);
    }
}
