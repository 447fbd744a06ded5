/*
 * Holds a Context, rejecting null at construction through Kotlin's parameter null check.
 */
package app.crypto;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
