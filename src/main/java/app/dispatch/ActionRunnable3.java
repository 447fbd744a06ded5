/*
 * An RxJava Action whose kind picks the work: kind 0 calls WorkerHolder.stop with an
 * AndroidViewModel's application, and any other kind cancels a Retrofit Call. The target must have
 * the type that matches its kind.
 */
package app.dispatch;

import io.reactivex.rxjava3.functions.Action;
import app.background.WorkerHolder;
import retrofit2.Call;

public final class ActionRunnable3 implements Action {
    public final int kind;
    public final Object target;

    public ActionRunnable3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkerHolder.stop(((androidx.lifecycle.AndroidViewModel) this.target).getApplication());
                return;
            default:
                ((Call) this.target).cancel();
                return;
        }
    }
}
