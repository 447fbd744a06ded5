package handlers;

import io.reactivex.rxjava3.functions.Predicate;

import tw.com.dordalor.domain.exception.AppRemoteLogoutException;

/**
 * The application's lambda of kind 7 (MainApplication.onCreate): lets through only the mapped CMS
 * errors that are a remote logout, the ones the logout callback (Dispatcher kind 3) takes.
 */
public final class ErrorFallback implements Predicate<Throwable> {

    public final int kind;

    public ErrorFallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Throwable error) {
        return error instanceof AppRemoteLogoutException;
    }
}
