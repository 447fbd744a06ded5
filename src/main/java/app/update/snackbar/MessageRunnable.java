/*
 * Packages one deferred action as an RxJava Action: the constructor stores a target object, a
 * message string and a kind code, and run() picks the behaviour by kind. The type the target must
 * have depends on the kind, so a mismatched pairing fails only when run executes, with a
 * ClassCastException.
 */
package app.update.snackbar;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;


import android.content.Context;

import androidx.work.ListenableWorker;

import app.dravevo.ReadingDataRepository;

import support.util.AppLogger;

public final class MessageRunnable implements Action {
    public final int kind;
    public final Object target;
    public final String message;

    public MessageRunnable(Object target, String message, int kind) {
        this.kind = kind;
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        // Kind 0 shows message as a toast via the owner's application context; every other kind
        // marks that news item read in a ReadingDataRepository's store (deleteById).
        switch (this.kind) {
            case 0:
                // The cast and the null checks below throw at run time, not when the object is
                // built.
                ListenableWorker owner = (ListenableWorker) this.target;
                Intrinsics.checkNotNullParameter(owner, "$this_toast");
                String message = this.message;
                Intrinsics.checkNotNullParameter(message, "$message");
                Context appContext = owner.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                AppLogger.showToast(appContext, message);
                break;
            // Here message is the id passed to deleteById, so every nonzero kind needs a
            // ReadingDataRepository as its target.
            default:
                ((ReadingDataRepository) this.target).store.deleteById(this.message);
                break;
        }
    }
}
