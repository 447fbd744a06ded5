package app.dispatch;

import loading.LoadInfo;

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
                com.google.android.exoplayer2.source.j_2.a_2 obj = (com.google.android.exoplayer2.source.j_2.a_2) self;
                int i = obj.a;
                com.google.android.exoplayer2.source.i_2.b_2 playerSegment = obj.b;
                ((com.google.android.exoplayer2.source.j_2) aIndexItems).I(i, playerSegment, (LoadInfo) extra);
                break;
            }
        }
    }

    public RequestRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.$id = i;
        this.self = obj;
        this.aIndexItems = obj2;
        this.extra = obj3;
    }

}
