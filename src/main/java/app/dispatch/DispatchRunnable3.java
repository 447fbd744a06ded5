/*
 * Runnable whose type picks the action: 0 clears the history of an EpubWebViewClient target's
 * WebView; any other type calls perform on a DeferredAction target.
 */
package app.dispatch;

import deferred.DeferredAction;

public final class DispatchRunnable3 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable3(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((EpubWebController.EpubWebViewClient) target).webView.clearHistory();
                return;
            default:
                ((DeferredAction) target).perform();
                return;
        }
    }
}
