package app.work;

import bridge.CoroutineSubscriber;

import completable.CallbackCompletable;

import context.EmptyExecutionContext;

import lambdas.SuspendBlock;

public final class JobFactory {
    /**
     * Wraps callback in a subscriber with the empty execution context and returns it as a
     * CallbackCompletable.
     */
    public static CallbackCompletable createJob( SuspendBlock callback ) {
        EmptyExecutionContext context = EmptyExecutionContext.INSTANCE;
        CoroutineSubscriber subscriber = new CoroutineSubscriber(context, callback);
        return new CallbackCompletable(subscriber);
    }
}
