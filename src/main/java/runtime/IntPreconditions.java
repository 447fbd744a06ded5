package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The non-null check of a parameter that holds an enum as its code (ordinal + 1, 0 for null):
 * a 0 fails as a null parameter does.
 */
public final class IntPreconditions {
    private IntPreconditions() {
    }

    public static void requireValid(int code, String name) {
        if (code == 0) {
            Intrinsics.checkNotNullParameter(null, name);
        }
    }
}
