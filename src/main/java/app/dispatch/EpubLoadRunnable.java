package app.dispatch;

import app.bridge.ComponentFactory;

/**
 * Kind 0 loads the book's epub/index.html into the controller's WebView. Any other kind builds an
 * error text from timestamp and sets it on the target's field.
 */
public final class EpubLoadRunnable implements Runnable {
    public EpubLoadRunnable(int kind, long timestamp, Object target) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EpubWebController controller = (EpubWebController) target;
                String url = ComponentFactory.concat(controller.bookRepository.getBookDir().toString(), "epub/index.html");
                StartupRunnable finishTask = new StartupRunnable(0, timestamp, controller);

                // The finish task is stored under the exact URL before loadUrl, so it is already
                // present once loading begins. Access to the map is synchronized on the map
                // itself.
                synchronized (controller.pendingPageFinish) {
                    controller.pendingPageFinish.put(url, finishTask);
                }

                controller.webView.loadUrl(url);
                return;
            default:
                // The date field's out-of-range error: Material's date picker (DateFormatTextWatcher,
                // kept to its package) posts and runs its own; nothing of the app posts this kind.
                return;
        }
    }

    public final long timestamp;
    public final int kind;
    public final Object target;
}
