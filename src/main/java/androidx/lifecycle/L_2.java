package androidx.lifecycle;

public final class L_2 {

    /**
     * Runs the given block in a coroutine scope unless the lifecycle is already destroyed.
     */
    public static final Object a(y_2 owner, H8.p_2 block, y8.d_2 continuation) {

        z_2 l = owner.E0();

        // A destroyed lifecycle returns immediately without running the block.
        if (l.d == Lifecycle.State.DESTROYED) {
            return u8.s_2.a;
        }

        Object result = R8.D_2.c(
                new RepeatOnLifecycleKt$repeatOnLifecycle$3(l, block, null),
                continuation);

        // Any finished result becomes the unit value. COROUTINE_SUSPENDED is passed through so the
        // caller suspends.
        if (result != z8.a_2.COROUTINE_SUSPENDED) {
            return u8.s_2.a;
        }

        return result;
    }
}
