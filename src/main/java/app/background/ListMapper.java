/*
 * Kotlin one-argument function that maps a work list to the result of WorkScheduler.hasActiveWork,
 * after Kotlin's null check rejects a null list with an exception.
 */
package app.background;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

public final class ListMapper extends Lambda implements Function1 {
    public final WorkScheduler worker;

    public ListMapper(WorkScheduler worker) {
        super(1);
        this.worker = worker;
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List) value;
        Intrinsics.checkNotNullParameter(list, "it");
        return WorkScheduler.hasActiveWork(list);
    }
}
