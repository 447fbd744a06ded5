/*
 * One-argument Kotlin callback chosen by kind: kind 0 reports through WorkScheduler.hasActiveWork
 * whether the given work list has active work, and any other kind passes a back event to the
 * target dispatcher as the start of a back gesture.
 */
package app.background;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.ListIterator;

import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

public final class CallbackLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                List list = (List) value;
                // Kotlin's null check rejects a null list with an exception before the scheduler
                // sees it.
                Intrinsics.checkNotNullParameter(list, "it");
                return WorkScheduler.hasActiveWork(list);
            }
            default: {
                ((OnBackPressedDispatcher) this.target).dispatchOnBackStarted((androidx.activity.BackEventCompat) value);
                return Unit.INSTANCE;
            }
        }
    }
}
