package app.dispatch;


import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionRunnable implements Runnable {

    // Selects which task run() performs.
    public final int $id;
    public final Object self;
    public final Object aIndexItems;
    public final Object extra;

    public ActionRunnable(EpubWebController.JsBridge self, String function, String argument, long startTime) {
        this.$id = 0;
        this.self = self;
        this.aIndexItems = function;
        this.extra = argument;
    }

    @Override
    public final void run() {
        switch ($id) {
            case 0: {
                EpubWebController epubWebController = ((EpubWebController.JsBridge) self).outer;
                float[] a2 = epubWebController.viewerCallbacks.getMatrix();
                epubWebController.runScript((String) aIndexItems + "(\"" + (String) extra + "\",\"" + a2[0] + "\",\"" + a2[1]
                        + "\",\"" + a2[2] + "\",\"" + a2[3] + "\")", null);
                System.currentTimeMillis();
                break;
            }
            case 1:
            case 2:
                // Library lambdas that their libraries run themselves; nothing of the app posts
                // these kinds: 1 Firebase Performance sending a network request metric, 2
                // Firebase's delegating scheduled executor handing a command to its executor.
                break;
            case 3: {
                ((java.util.function.BiConsumer) self).accept((String) aIndexItems, (com.google.firebase.remoteconfig.internal.ConfigContainer) extra);
                break;
            }
            default: {
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer callback = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) aIndexItems;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) extra;
                if (!((AtomicBoolean) self).get()) {
                    try {
                        callback.set(function0.invoke());
                    } catch (Throwable th) {
                        callback.setException(th);
                    }
                }
                break;
            }
        }
    }

    public ActionRunnable(Object self, Object aIndexItems, Object extra, int i) {
        this.$id = i;
        this.self = self;
        this.aIndexItems = aIndexItems;
        this.extra = extra;
    }

}
