/*
 * Runnable whose kind selects a small UI or startup job. Kind 1 opens the soft keyboard for a
 * view, kind 2 asks a view to lay out again, and kinds above 2 run a StartupRunnable with the
 * context on a new executor. Kind 0, also set by the JS-bridge constructor, only dereferences the
 * bridge's viewer callbacks.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MiscTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MiscTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MiscTaskRunnable(EpubWebController.JsBridge target, String payload, long time) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EpubWebController.JsBridge target = (EpubWebController.JsBridge) this.target;
                target.outer.viewerCallbacks.getClass();
                System.currentTimeMillis();
                return;
            }
            case 1:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            case 2:
                View target2 = (View) this.target;
                target2.requestLayout();
                return;
            default:
                // Core size 0, maximum 1 and an unbounded queue mean one thread is started for
                // this task. With keep-alive 0, that thread ends once the queue is empty.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new StartupRunnable(2, (Context) this.target));
        }
    }
}
