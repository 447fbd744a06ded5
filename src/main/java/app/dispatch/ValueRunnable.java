package app.dispatch;

import android.webkit.ValueCallback;

import components.ProviderSet;
import inject.ValueProvider;
import mediautil.Platform;
import video.VideoEvents;

import java.util.Set;

public final class ValueRunnable implements Runnable {

    // Selects which task run() performs.
    public final int $id;
    public final Object self;
    public final Object aIndexItems;

    public ValueRunnable(ValueCallback self, String str, long startTime) {
        this.$id = 0;
        this.self = self;
        this.aIndexItems = str;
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
                ProviderSet repoScopedContent = (ProviderSet) self;
                ValueProvider provider = (ValueProvider) aIndexItems;
                Object objContent = provider;
                synchronized (repoScopedContent) {
                    Set localScopedContent;
                    if (repoScopedContent.resolved == null) {
                        localScopedContent = repoScopedContent.pending;
                    } else {
                        localScopedContent = repoScopedContent.resolved;
                        objContent = provider.get();
                    }
                    localScopedContent.add(objContent);
                }
                break;
            }
            case 2: {
                com.google.android.exoplayer2.drm.b_2.a_2 mBaseRequest = (com.google.android.exoplayer2.drm.b_2.a_2) self;
                int mBaseRequestVal = mBaseRequest.a;
                com.google.android.exoplayer2.source.i_2.b_2 mBaseRequestPair = mBaseRequest.b;
                ((com.google.android.exoplayer2.drm.b_2) aIndexItems).g0(mBaseRequestVal, mBaseRequestPair);
                break;
            }
            default: {
                VideoEvents.Dispatcher reproducerClass = (VideoEvents.Dispatcher) self;
                int ver = Platform.apiLevel;
                reproducerClass.listener.report((String) aIndexItems);
                break;
            }
        }
    }

    public ValueRunnable(Object obj, int i, Object obj2) {
        this.$id = i;
        this.self = obj;
        this.aIndexItems = obj2;
    }

}
