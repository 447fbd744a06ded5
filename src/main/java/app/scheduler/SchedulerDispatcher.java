package app.scheduler;

import app.context.ExecutionContext;
import app.coroutines.Dispatcher;

public final class SchedulerDispatcher extends Dispatcher {
    public static final SchedulerDispatcher instance = new SchedulerDispatcher();

    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        // Ignores context and always hands the block to the default scheduler as blocking work.
        Schedulers.DEFAULT.scheduler.dispatch(block, TaskContexts.BLOCKING, false);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable block) {
        // Same path as dispatch, with the yield flag true.
        Schedulers.DEFAULT.scheduler.dispatch(block, TaskContexts.BLOCKING, true);
    }
}
