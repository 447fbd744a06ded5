/*
 * Wraps a CoroutineScheduler, built from the four constructor arguments passed through unchanged,
 * as a coroutine dispatcher. The scheduler serves as the exposed Executor and receives every
 * dispatched block, and close shuts it down. The coroutine context argument is never read.
 */
package app.scheduler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import java.util.concurrent.Executor;

public class BlockingDispatcher extends ExecutorCoroutineDispatcher {
    public final CoroutineScheduler scheduler;

    public BlockingDispatcher(int maxPoolSize, int maxBlockingSchedulerPoolSize, long prefillPoolSize, String schedulerIdlePeriod) {
        this.scheduler = new CoroutineScheduler(maxPoolSize, maxBlockingSchedulerPoolSize, prefillPoolSize, schedulerIdlePeriod);
    }

    @Override
    public Executor getExecutor() {
        return this.scheduler;
    }

    @Override
    public void close() {
        this.scheduler.close();
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatch$default(this.scheduler, block, null, false, 6, null);
    }

    /**
     * Differs from dispatch only in passing true instead of false, with its own trailing count, to
     * the same default-argument helper.
     */
    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatch$default(this.scheduler, block, null, true, 2, null);
    }
}
