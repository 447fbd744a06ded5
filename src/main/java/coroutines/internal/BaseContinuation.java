package coroutines.internal;

import coroutines.Continuation;
import internal.Function;
import internal.ReflectionFactory;

public abstract class BaseContinuation extends ContinuationImpl implements Function<Object> {
    public final int label;


    public BaseContinuation(int i, Continuation<Object> continuation) {
        super(continuation);
        this.label = i;
    }

    @Override
    public final int getLabel() {
        return label;
    }

    @Override
    public final String toString() {
        // With no completion this is a plain lambda, so it is rendered as lambda text; otherwise
        // it uses the inherited string.
        return completion == null ? ReflectionFactory.renderLambdaToString(this) : super.toString();
    }
}
