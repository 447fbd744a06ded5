/*
 * Accepts one value of type T per call to b, in Kotlin's continuation-passing suspending form.
 */
package androidx.lifecycle;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface D_2<T> {

    Object b(T value, Continuation<? super Unit> continuation);
}
