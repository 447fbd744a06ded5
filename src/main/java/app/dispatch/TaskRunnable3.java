/*
 * Holds one deferred action chosen by kind. Kind 0 runs a viewer script function with a JSON
 * argument array, kind 1 forwards a DRM session manager error to an ExoPlayer media source list's
 * event listener, and other kinds do nothing here.
 */
package app.dispatch;

import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

import org.json.JSONArray;


public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object target, argument, payload;

    public TaskRunnable3(EpubWebController.JsBridge.ScriptTask owner, String method, JSONArray arguments, long call) {
        this.kind = 0;
        this.target = owner;
        this.argument = method;
        this.payload = arguments;
    }

    /**
     * Generic constructor: the caller must pass objects whose types match the casts run applies
     * for that kind, or run throws ClassCastException.
     */
    public TaskRunnable3(Object target, Object argument, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                ((EpubWebController.JsBridge.ScriptTask) target).bridge.controller.runScript((String) argument + "(" + ((JSONArray) payload).toString() + ")", null);
                System.currentTimeMillis();
                return;
            // argument is a Pair of an Integer and a MediaPeriodId, unpacked into the listener's
            // first two parameters; payload is the exception.
            case 1:
                ((DrmSessionEventListener) ((MediaSourceList.ForwardingEventListener) target).this$0.eventListener).onDrmSessionManagerError(((Integer) ((Pair) argument).first).intValue(), (MediaSource.MediaPeriodId) ((Pair) argument).second, (Exception) payload);
                return;
            default:
                // Firebase's delegating scheduled executor hands a scheduled command to its
                // executor (package-private in com.google.firebase.concurrent; Firebase runs it
                // itself). Nothing of the app posts this kind.
                return;
        }
    }
}
