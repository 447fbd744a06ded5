package app.scheduler;

import app.context.ExecutionContext;
import app.coroutines.PoolDispatcher;

public class BlockingDispatcher extends PoolDispatcher {
    public final Scheduler scheduler;

    /**
     * Every argument goes straight to the Scheduler this dispatcher owns.
     */
    public BlockingDispatcher(int maxPoolSize, int maxBlockingSchedulerPoolSize, long prefillPoolSize, String schedulerIdlePeriod) {
        this.scheduler = new Scheduler(maxPoolSize, maxBlockingSchedulerPoolSize, prefillPoolSize, schedulerIdlePeriod);
    }

    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        Scheduler.dispatch$default(this.scheduler, block, false, 6);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable block) {
        // Differs from dispatch only in passing true and 2 to dispatch$default.
        Scheduler.dispatch$default(this.scheduler, block, true, 2);
    }
}
