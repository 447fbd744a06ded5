/*
 * Holds one of two deferred actions. Kind 0 is a viewer script call built from a method name and a
 * JSON argument array. Kind 1 forwards an audio input format change to an ExoPlayer audio renderer
 * listener. Each constructor fixes the kind, so the casts in run match the stored objects.
 */
package app.dispatch;

import org.json.JSONArray;

import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioTaskRunnable implements Runnable {
    public final int kind;
    public final Object target, argument, payload;

    public AudioTaskRunnable(EpubWebController.JsBridge.CallTask callTask, String method, JSONArray arguments, long startTime) {
        this.kind = 0;
        this.target = callTask;
        this.argument = method;
        this.payload = arguments;
    }

    public AudioTaskRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        this.kind = 1;
        this.target = dispatcher;
        this.argument = format;
        this.payload = evaluation;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        Object argument = this.argument;
        switch (kind) {
            // The array is serialized whole, so method foo with ["a",1] runs foo(["a",1]) and the
            // script receives one array argument.
            case 0:
                ((EpubWebController.JsBridge.CallTask) target).bridge.controller.runScript((String) argument + "(" + ((JSONArray) payload).toString() + ")", null);
                System.currentTimeMillis();
                return;
            default:
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                // getClass() acts as a null check here: a null target throws NullPointerException
                // before any listener is reached.
                dispatcher.getClass();
                // Throws NullPointerException if dispatcher.listener is null, before onAudioInputFormatChanged is called.
                dispatcher.listener.getClass();
                dispatcher.listener.onAudioInputFormatChanged((Format) argument, (DecoderReuseEvaluation) payload);
                return;
        }
    }
}
