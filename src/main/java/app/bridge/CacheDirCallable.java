/*
 * Returns the cache directory of the Facebook SDK's application context, as a Callable that an
 * executor can run.
 */
package app.bridge;

import android.content.Context;

import com.facebook.FacebookSdk;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class CacheDirCallable implements Callable {
    @Override
    public final Object call() {
        Context context = FacebookSdk.getApplicationContext();
        // A missing context throws UninitializedPropertyAccessException naming applicationContext,
        // so call never returns null.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        return context.getCacheDir();
    }
}
