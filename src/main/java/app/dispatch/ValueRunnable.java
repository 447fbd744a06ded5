package app.dispatch;

import android.webkit.ValueCallback;


import java.util.Set;

public final class ValueRunnable implements Runnable {

    // Selects which task run() performs.
    public final int $id;
    public final Object self;
    public final Object aIndexItems;

    public ValueRunnable(ValueCallback self, String aIndexItems, long startTime) {
        this.$id = 0;
        this.self = self;
        this.aIndexItems = aIndexItems;
    }

    @Override
    public final void run() {
        switch ($id) {
            case 0: {
                ((ValueCallback) self).onReceiveValue((String) aIndexItems);
                System.currentTimeMillis();
                break;
            }
            case 1: {
                // Firebase components' lazy set taking a provider (LazySet, kept to its package),
                // which Firebase runs itself; nothing of the app makes this kind.
                break;
            }
            case 2: {
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher mBaseRequest = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) self;
                int mBaseRequestVal = mBaseRequest.windowIndex;
                com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mBaseRequestPair = mBaseRequest.mediaPeriodId;
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener) aIndexItems).onDrmKeysRestored(mBaseRequestVal, mBaseRequestPair);
                break;
            }
            default: {
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher reproducerClass = (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) self;
                int ver = com.google.android.exoplayer2.util.Util.SDK_INT;
                reproducerClass.listener.onVideoDecoderReleased((String) aIndexItems);
                break;
            }
        }
    }

    public ValueRunnable(Object self, int i, Object aIndexItems) {
        this.$id = i;
        this.self = self;
        this.aIndexItems = aIndexItems;
    }

}
