/*
 * Runs a Kotlin block in coroutineScope tied to an owner's z_2, and returns Unit at once when its
 * state d is already DESTROYED.
 */
package androidx.lifecycle;

public final class L_2 {

    /**
     * Runs the given block in a coroutine scope unless the lifecycle is already destroyed.
     */
    public static final Object a(y_2 owner, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {

        z_2 l = owner.E0();

        if (l.d == Lifecycle.State.DESTROYED) {
            return kotlin.Unit.INSTANCE;
        }

        Object result = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(
                new RepeatOnLifecycleKt$repeatOnLifecycle$3(l, block, null),
                continuation);

        // A finished scope is reported as Unit; only the COROUTINE_SUSPENDED marker is passed up
        // so the caller suspends.
        if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return kotlin.Unit.INSTANCE;
        }

        return result;
    }
}
