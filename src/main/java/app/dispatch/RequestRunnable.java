package app.dispatch;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class RequestRunnable implements Runnable {

    // Selects which task run() performs.
    public final int $id;
    public final Object self;
    public final Object aIndexItems;
    public final Object extra;

    public RequestRunnable(EpubWebController.JsBridge.ScriptHandler self, String function, String argument, long startTime) {
        this.$id = 1;
        this.self = self;
        this.aIndexItems = function;
        this.extra = argument;
    }

    @Override
    public final void run() {
        switch ($id) {
            case 0: {
                EpubWebController.JsBridge bridge = (EpubWebController.JsBridge) self;
                String script = (String) aIndexItems + "(\"" + (String) extra + "\")";
                bridge.outer.runScript(script, null);
                break;
            }
            case 1: {
                ((EpubWebController.JsBridge.ScriptHandler) self).bridge.outer.runScript((String) aIndexItems + "('" + (String) extra + "')", null);
                System.currentTimeMillis();
                break;
            }
            default: {
                MediaSourceEventListener.EventDispatcher obj = (MediaSourceEventListener.EventDispatcher) self;
                int i = obj.windowIndex;
                MediaSource.MediaPeriodId playerSegment = obj.mediaPeriodId;
                ((MediaSourceEventListener) aIndexItems).onDownstreamFormatChanged(i, playerSegment, (MediaLoadData) extra);
                break;
            }
        }
    }

    public RequestRunnable(Object self, Object aIndexItems, Object extra, int i) {
        this.$id = i;
        this.self = self;
        this.aIndexItems = aIndexItems;
        this.extra = extra;
    }

}
