package tasks;

import io.reactivex.rxjava3.functions.Action;

/**
 * Completion callback of the app's session log writes (AppLifecycleObserver): kind 15 after the
 * session start is saved, kind 16 after the session end is saved. Completion needs nothing more;
 * a failed write reaches RxJavaPlugins' error handler, as with any subscribe(Action).
 */
public final class ActionCallback implements Action {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
