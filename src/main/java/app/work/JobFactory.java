package app.work;

import bridge.CoroutineSubscriber;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

public final class JobFactory {
    /**
     * Wraps callback in a subscriber with the empty execution context and returns it as a
     * Completable.
     */
    public static Completable createJob( Function2 callback ) {
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        CoroutineSubscriber subscriber = new CoroutineSubscriber(context, callback);
        return new CompletableCreate(subscriber);
    }
}
