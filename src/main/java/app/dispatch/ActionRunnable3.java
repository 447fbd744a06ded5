package app.dispatch;

import actions.RunnableAction;
import app.background.WorkerHolder;
import jobs.CancelHandle;

public final class ActionRunnable3 implements RunnableAction {
    public final int kind;
    public final Object target;

    public ActionRunnable3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 stops the holder's service. Every other kind treats target as a CancelHandle.
        switch (this.kind) {
            case 0:
                WorkerHolder.stop(((ServiceHolder) this.target).getService());
                return;
            default:
                ((CancelHandle) this.target).cancel();
                return;
        }
    }
}
