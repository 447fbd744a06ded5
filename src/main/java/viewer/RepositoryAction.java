package viewer;

import app.dravevo.RepositoryHub;
import app.dravevo.SimpleResponseNotifier;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;

/**
 * A RepositoryHub request run as the body of a CompletableFromAction. Kind 11 (the only one) asks
 * the CMS to send the mail that resets the private password and returns once the server has
 * answered; a failure the CMS reports is thrown, so the completable ends in that error.
 */
public final class RepositoryAction implements Action {
    public final int kind;
    public final Object target;

    public RepositoryAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        RepositoryHub hub = (RepositoryHub) this.target;
        Completable.create(emitter -> hub.settingsStore.forgetPrivatePass().enqueue(new SimpleResponseNotifier(emitter))).blockingAwait();
    }
}
