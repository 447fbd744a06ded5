/*
 * Runnable holding an int kind and up to three untyped values, whose run() picks one task by kind.
 * Kind 0 calls a script function in the reader's web view, passing one string and the viewer's
 * current matrix. Kind 3 hands a string and a config container to a BiConsumer. Kinds 1 and 2 do
 * nothing. Any other kind completes a future from a lazy task.
 */
package app.dispatch;


import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionRunnable implements Runnable {

    // Selects which task run() performs.
    public final int type;
    public final Object self;
    public final Object value;
    public final Object extra;

    /**
     * Fixes kind 0. self is the bridge whose outer controller runs the script, value is the
     * function name and extra is its first argument.
     */
    public ActionRunnable(EpubWebController.JsBridge self, String function, String argument, long startTime) {
        this.type = 0;
        this.self = self;
        this.value = function;
        this.extra = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                EpubWebController epubWebController = ((EpubWebController.JsBridge) self).outer;
                float[] matrix = epubWebController.viewerCallbacks.getMatrix();
                // Every value is passed as a quoted string, and the matrix must hold at least four
                // entries. For example, with function f, argument a and matrix {1.0, 0.0, 0.0,
                // 1.0} this runs f("a","1.0","0.0","0.0","1.0").
                epubWebController.runScript((String) value + "(\"" + (String) extra + "\",\"" + matrix[0] + "\",\"" + matrix[1]
                        + "\",\"" + matrix[2] + "\",\"" + matrix[3] + "\")", null);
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
                ((java.util.function.BiConsumer) self).accept((String) value, (com.google.firebase.remoteconfig.internal.ConfigContainer) extra);
                break;
            }
            default: {
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer callback = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) value;
                kotlin.jvm.functions.Function0 task = (kotlin.jvm.functions.Function0) extra;
                // A true flag skips the task and leaves the completer untouched. Otherwise the
                // future is completed with what invoke() returns, or with any Throwable it throws.
                if (!((AtomicBoolean) self).get()) {
                    try {
                        callback.set(task.invoke());
                    } catch (Throwable th) {
                        callback.setException(th);
                    }
                }
                break;
            }
        }
    }

    /**
     * The caller picks the kind and must pass objects of the types that kind casts to, or run()
     * throws ClassCastException.
     */
    public ActionRunnable(Object self, Object value, Object extra, int type) {
        this.type = type;
        this.self = self;
        this.value = value;
        this.extra = extra;
    }

}
