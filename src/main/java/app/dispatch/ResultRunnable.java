/*
 * Defers one of five actions to a Runnable, picked by kind. Kinds 0 and 1 forward a page layout
 * setting or copied text from a JsBridge to the viewer callbacks. Kind 2 delivers a Firebase event
 * to its handler, and kind 3 reports a video codec error to an ExoPlayer listener. Any other kind
 * finishes seek-map setup for a progressive media period. Each case casts owner and value to the
 * types its kind expects.
 */
package app.dispatch;

import app.book.model.PageSetting;

import java.util.Map;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class ResultRunnable implements Runnable {
    /**
     * 0 and 1 expect a JsBridge owner, 2 a Map.Entry whose key is the handler, and 3 an event
     * dispatcher; any other value is treated as the media-period case.
     */
    public final int kind;
    public final Object owner;
    public final Object value;

    public ResultRunnable(Object owner, int kind, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    /**
     * The argument order differs from the first constructor: owner, value, then kind last.
     */
    public ResultRunnable(EpubWebController.JsBridge parentFragmentState, Object value, long j, int kind) {
        this.kind = kind;
        this.owner = parentFragmentState;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ((EpubWebController.JsBridge) owner).outer.viewerCallbacks.applyLayoutOption((PageSetting) value);
                System.currentTimeMillis();
                return;
            case 1:
                EpubWebController deleteAllStatement = ((EpubWebController.JsBridge) owner).outer;
                deleteAllStatement.viewerCallbacks.copyText((String) value);
                // The selection is cleared only after the text has been handed over for copying.
                deleteAllStatement.clearSelection();
                System.currentTimeMillis();
                return;
            case 2:
                ((EventHandler) ((Map.Entry) owner).getKey()).handle((Event) value);
                return;
            case 3:
                VideoRendererEventListener.EventDispatcher eventHandler = (VideoRendererEventListener.EventDispatcher) owner;
                int version = Util.SDK_INT;
                eventHandler.listener.onVideoCodecError((Exception) value);
                return;
            default:
                ProgressiveMediaPeriod mediaPeriod = (ProgressiveMediaPeriod) owner;
                SeekMap seekMap = (SeekMap) value;
                IcyHeaders icyHeaders = mediaPeriod.icyHeaders;
                // When ICY headers are present, the given seek map is replaced by an Unseekable built with
                // the same C.TIME_UNSET value tested below.
                mediaPeriod.seekMap = icyHeaders == null ? seekMap : new SeekMap.Unseekable(C.TIME_UNSET);
                // The duration comes from the original seekMap argument even when an Unseekable
                // was stored.
                mediaPeriod.durationUs = seekMap.getDurationUs();
                int dataType = 1;
                // isLive holds only when isLengthKnown is false and the duration equals that value. In that case
                // dataType becomes 7 instead of 1.
                mediaPeriod.isLive = !mediaPeriod.isLengthKnown && seekMap.getDurationUs() == C.TIME_UNSET;
                if (mediaPeriod.isLive) {
                    dataType = 7;
                }
                mediaPeriod.dataType = dataType;
                ((ProgressiveMediaPeriod.Listener) mediaPeriod.listener).onSourceInfoRefreshed(mediaPeriod.durationUs, seekMap.isSeekable(), mediaPeriod.isLive);
                // maybeFinishPrepare() runs only while prepared is false.
                if (mediaPeriod.prepared) {
                    return;
                }
                mediaPeriod.maybeFinishPrepare();
                return;
        }
    }
}
