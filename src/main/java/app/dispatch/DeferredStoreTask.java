/*
 * Runnable that asks the viewer callbacks, reached through the JS bridge's outer controller, to
 * show the edit-color popup with the two stored strings.
 */
package app.dispatch;

public final class DeferredStoreTask implements Runnable {
    public final String first;
    public final String second;
    public final EpubWebController.JsBridge bookCallback;

    public DeferredStoreTask(EpubWebController.JsBridge bookCallback, String first, String second, long time) {
        this.bookCallback = bookCallback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        EpubWebController.JsBridge bookCallback = this.bookCallback;
        bookCallback.outer.viewerCallbacks.showEditColorPopup(first, second);
        System.currentTimeMillis();
    }
}
