/*
 * Runs one of two deferred calls: handing a string and a list from a JsBridge to the viewer
 * callbacks, or reporting a failed Retrofit call to its callback. The constructor used fixes the
 * kind and how the three Object fields are read.
 */
package app.dispatch;

import java.util.List;

public final class RetryRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object text;
    public final Object list;

    public RetryRunnable(EpubWebController.JsBridge parentFragmentState, String text, List list, long j, String str2) {
        this.kind = 0;
        this.owner = parentFragmentState;
        this.text = text;
        this.list = list;
    }

    public RetryRunnable(retrofit2.Call call, retrofit2.Callback callback, Throwable th) {
        // Kind 1 reuses the fields: owner holds the call, text the callback and list the
        // throwable.
        this.kind = 1;
        this.owner = call;
        this.text = callback;
        this.list = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                String str = (String) this.text;
                List items = (List) this.list;
                EpubWebController.JsBridge parentFragmentState = (EpubWebController.JsBridge) this.owner;
                try {
                    parentFragmentState.outer.viewerCallbacks.putList(str, items);
                    items.toString();
                    System.currentTimeMillis();
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                retrofit2.Call call = (retrofit2.Call) this.owner;
                Throwable th = (Throwable) this.list;
                ((retrofit2.Callback) this.text).onFailure(call, th);
                return;
            }
        }
    }
}
