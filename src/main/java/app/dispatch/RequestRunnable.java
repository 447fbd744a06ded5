/*
 * Runnable with a kind and three untyped values. Its run() either calls a script function in the
 * reader's web view with one quoted string argument, or forwards a downstream format change to an
 * ExoPlayer media source listener. Kinds 0 and 1 both run a script. They differ in their starting
 * object and their quotes: kind 0 uses double quotes and kind 1 single quotes.
 */
package app.dispatch;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class RequestRunnable implements Runnable {

    // Selects which task run() performs.
    public final int type;
    public final Object self;
    public final Object value;
    public final Object extra;

    /**
     * Unlike the other bridge constructors, this one fixes kind 1 rather than 0 and starts from a
     * script handler.
     */
    public RequestRunnable(EpubWebController.JsBridge.ScriptHandler self, String function, String argument, long startTime) {
        this.type = 1;
        this.self = self;
        this.value = function;
        this.extra = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                EpubWebController.JsBridge bridge = (EpubWebController.JsBridge) self;
                // For function f and argument a, this builds f("a").
                String script = (String) value + "(\"" + (String) extra + "\")";
                bridge.outer.runScript(script, null);
                break;
            }
            case 1: {
                ((EpubWebController.JsBridge.ScriptHandler) self).bridge.outer.runScript((String) value + "('" + (String) extra + "')", null);
                System.currentTimeMillis();
                break;
            }
            default: {
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) self;
                int windowIndex = eventDispatcher.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
                ((MediaSourceEventListener) value).onDownstreamFormatChanged(windowIndex, mediaPeriodId, (MediaLoadData) extra);
                break;
            }
        }
    }

    public RequestRunnable(Object self, Object value, Object extra, int type) {
        this.type = type;
        this.self = self;
        this.value = value;
        this.extra = extra;
    }

}
