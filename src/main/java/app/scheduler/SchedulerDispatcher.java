/*
 * Shared singleton dispatcher that ignores the coroutine context and hands every block to
 * DefaultScheduler.INSTANCE, tagged with TasksKt.BlockingContext. dispatch and dispatchYield
 * differ only in the final boolean: false for dispatch and true for dispatchYield.
 */
package app.scheduler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

public final class SchedulerDispatcher extends CoroutineDispatcher {
    public static final SchedulerDispatcher instance = new SchedulerDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, true);
    }
}
