package listeners;

import app.login.LoginViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import support.util.AppLogger;

/**
 * The error half of a subscription; kind picks the target. Kind 4 is the login screen's view
 * model: the failure is logged and shown there, as the login's other error callbacks do.
 */
public final class ErrorListener implements Consumer<Throwable> {
    public final int kind;
    public final Object target;

    public ErrorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Throwable error) {
        LoginViewModel viewModel = (LoginViewModel) this.target;
        AppLogger.logError(error);
        viewModel.notifyError(error);
    }
}
