package app.sso;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Error resume of AuthRepository.logoutAppSso, whose source (EventHandler) uploads the nickname
 * when it is marked as edited: a failed upload is not retried, the edited mark is cleared
 * (ClearNicknameEditedTask) and the call completes.
 */
public final class LogoutErrorHandler implements Function<Throwable, CompletableSource> {
    public final AuthRepository owner;

    public LogoutErrorHandler(AuthRepository owner) {
        this.owner = owner;
    }

    @Override
    public CompletableSource apply(Throwable error) {
        return Completable.fromAction(new ClearNicknameEditedTask(owner));
    }
}
