package androidx.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class L_2 {

    /**
     * Runs the given block in a coroutine scope unless the lifecycle is already destroyed.
     */
    public static final Object a(y_2 owner, Function2 block, Continuation continuation) {

        z_2 l = owner.E0();

        // A destroyed lifecycle returns immediately without running the block.
        if (l.d == Lifecycle.State.DESTROYED) {
            return Unit.INSTANCE;
        }

        Object result = R8.D_2.c(
                new RepeatOnLifecycleKt$repeatOnLifecycle$3(l, block, null),
                continuation);

        // Any finished result becomes the unit value. COROUTINE_SUSPENDED is passed through so the
        // caller suspends.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }

        return result;
    }
}
