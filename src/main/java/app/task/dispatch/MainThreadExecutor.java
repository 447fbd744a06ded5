/*
 * Runs each command by posting it to a LooperHandler built on the main Looper, not on the caller's
 * thread.
 */
package app.task.dispatch;

import android.os.Looper;

import java.util.concurrent.Executor;

import v4.LooperHandler;

public final class MainThreadExecutor implements Executor {
    public final LooperHandler mainHandler;

    public MainThreadExecutor() {
        LooperHandler handler = new LooperHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.mainHandler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        this.mainHandler.post(command);
    }
}
