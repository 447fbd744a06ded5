/*
 * Serves as a continuation that ignores the finished task and returns a completed task holding a
 * new ArrayList copy of the source collection, and as a provider that forwards to another provider
 * and rejects a null result.
 */
package app.task.dispatch;

import androidx.annotation.NonNull;

import inject.Provider;

import java.util.ArrayList;
import java.util.Collection;

public final class ProviderContinuation implements Continuation, Provider {
    public final Object source;

    public ProviderContinuation(Object source) {
        this.source = source;
    }

    @Override
    public Object then(Task task) {
        ArrayList msgs = new ArrayList<>();
        msgs.addAll((Collection) source);
        return Tasks.forResult(msgs);
    }

    @NonNull
    @Override
    public Object get() {
        Provider p = (Provider) source;
        com.google.android.play.core.appupdate.g_2 r = (com.google.android.play.core.appupdate.g_2) p.get();
        if (r == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return r;
    }
}
