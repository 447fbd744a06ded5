/*
 * Adapts one-argument Kotlin callbacks by kind. Kind 0 asks WorkScheduler whether any work in the
 * given list is running. Kind 1 disposes the target subscription. Any other kind forwards a
 * back-gesture progress event to the target OnBackPressedDispatcher. The kinds that do not query
 * return Unit, as Kotlin expects.
 */
package app.background;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.ListIterator;

import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

public final class BackPressLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public BackPressLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "it");
                return WorkScheduler.isAnyRunning(list);
            }
            case 1: {
                // The error itself is not inspected; any failure just ends the held subscription.
                Throwable error = (Throwable) value;
                ((Disposable) this.target).dispose();
                return Unit.INSTANCE;
            }
            default: {
                ((OnBackPressedDispatcher) this.target).dispatchOnBackProgressed((androidx.activity.BackEventCompat) value);
                return Unit.INSTANCE;
            }
        }
    }
}
