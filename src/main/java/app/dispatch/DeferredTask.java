package app.dispatch;


/**
 * A Runnable for later execution. kind selects the branch and the required types of target and
 * payload. Any kind other than 0, 1 or 2 runs the default dispatch.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                String text = (String) payload;
                EpubWebController controller = (EpubWebController)target;
                controller.getClass();
                // An exception from replaceText is caught and dropped, so a failing callback only
                // skips the replacement.
                try {
                    controller.viewerCallbacks.replaceText(text, controller.bookInfo.bookId);
                    System.currentTimeMillis();
                    break;
                } catch (Exception exc) {
                    break;
                }
            }
            case 1: {
                EpubWebController.JsBridge bridge = (EpubWebController.JsBridge)target;
                bridge.getClass();
                String str = (String) payload;
                EpubWebController epubWebController = bridge.outer;
                epubWebController.bookInfo.getClass();
                // call the named script function with the argument "0"
                epubWebController.runScript(str + "(\"0\")", null);
                System.currentTimeMillis();
                break;
            }
            default: {
                // Kind 2 (a library callback's invoke()) and the others (a library's listener set
                // dispatching an event) are library lambdas, under invented names, which the
                // library runs itself; nothing of the app posts them.
                break;
            }
        }
    }

    /**
     * The time argument is accepted but never stored. Apart from that, this constructor matches
     * the other one with a String payload.
     */
    public DeferredTask(Object target, String payload, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
