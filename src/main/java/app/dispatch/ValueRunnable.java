/*
 * Runnable with a kind and two untyped values. Kind 0 hands a string to a WebView value callback.
 * Kind 2 reports restored DRM keys for the dispatcher's window and period to a DRM listener. Any
 * kind other than 0, 1 or 2 reports a released video decoder's name to the dispatcher's listener.
 */
package app.dispatch;

import android.webkit.ValueCallback;


import java.util.Set;

public final class ValueRunnable implements Runnable {

    // Selects which task run() performs.
    public final int type;
    public final Object self;
    public final Object value;

    /**
     * Fixes kind 0, so the callback receives the stored string unchanged when run.
     */
    public ValueRunnable(ValueCallback self, String value, long startTime) {
        this.type = 0;
        this.self = self;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ((ValueCallback) self).onReceiveValue((String) value);
                System.currentTimeMillis();
                break;
            }
            case 1: {
                // Firebase components' lazy set taking a provider (LazySet, kept to its package),
                // which Firebase runs itself; nothing of the app makes this kind.
                break;
            }
            case 2: {
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher eventDispatcher = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) self;
                int windowIndex = eventDispatcher.windowIndex;
                com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener) value).onDrmKeysRestored(windowIndex, mediaPeriodId);
                break;
            }
            default: {
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher videoEventDispatcher = (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) self;
                int ver = com.google.android.exoplayer2.util.Util.SDK_INT;
                // The decoder name is the stored value. The listener is read from the dispatcher
                // when run, not at construction.
                videoEventDispatcher.listener.onVideoDecoderReleased((String) value);
                break;
            }
        }
    }

    /**
     * Argument order is target, kind, value, the same as CallbackRunnable.
     */
    public ValueRunnable(Object self, int type, Object value) {
        this.type = type;
        this.self = self;
        this.value = value;
    }

}
