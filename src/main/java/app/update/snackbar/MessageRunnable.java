package app.update.snackbar;

import W7.a_2;

import I8.n_2;

import android.content.Context;

import androidx.work.ListenableWorker;

import app.dravevo.ReadingDataRepository;

import support.util.AppLogger;

/**
 * Runs one of two actions chosen by kind; target must be of the matching type or the cast throws.
 */
public final class MessageRunnable implements a_2 {
    public final int kind;
    public final Object target;
    public final String message;

    public MessageRunnable(Object target, String message, int kind) {
        this.kind = kind;
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        // Kind 0 shows message as a toast via the owner's application context; every other kind
        // posts it to a ReadingDataRepository's store.
        switch (this.kind) {
            case 0:
                ListenableWorker owner = (ListenableWorker) this.target;
                n_2.f(owner, "$this_toast");
                String message = this.message;
                n_2.f(message, "$message");
                Context appContext = owner.getApplicationContext();
                n_2.e(appContext, "applicationContext");
                AppLogger.showToast(appContext, message);
                break;
            default:
                ((ReadingDataRepository) this.target).store.postMessage(this.message);
                break;
        }
    }
}
