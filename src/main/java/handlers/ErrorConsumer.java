package handlers;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error handler of a load whose failure is already shown elsewhere (the loading flag and the
 * message are set by the load's own event handler): it only logs the error.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        Log.e("ErrorConsumer", "load failed (" + kind + ")", throwable);
    }
}
