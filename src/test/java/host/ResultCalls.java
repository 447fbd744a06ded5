package host;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Calls from Java a Kotlin suspend function that answers a Result (its JVM name is mangled, so it is found by its prefix). */
public final class ResultCalls {

    private ResultCalls() {
    }

    /** Runs target.name(args) to its end and unboxes its Result: the value, or the failure. */
    public static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().startsWith(name + "-") && method.getParameterCount() == args.length + 1) {
                Object[] all = Arrays.copyOf(args, args.length + 1);
                Function2<CoroutineScope, Continuation<? super Object>, Object> block = (scope, c) -> {
                    all[args.length] = c;
                    try {
                        return method.invoke(target, all);
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                };
                Object result;
                try {
                    result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
                } catch (Exception failure) {
                    // when the call suspended, its failed Result reaches this Java caller as a throw
                    if (failure instanceof IOException) {
                        return failure;
                    }
                    throw failure;
                }
                return result instanceof kotlin.Result ? kotlin.Result.class.getMethod("unbox-impl").invoke(result) : result;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
