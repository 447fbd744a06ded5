/*
 * A continuation for a lambda that reports its fixed arity; toString renders the lambda through
 * Reflection when there is no completion, and otherwise uses the inherited continuation text.
 */
package coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class BaseContinuation extends ContinuationImpl implements FunctionBase<Object> {
    public final int arity;


    public BaseContinuation(int i, Continuation<Object> continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        return completion == null ? Reflection.renderLambdaToString(this) : super.toString();
    }
}
