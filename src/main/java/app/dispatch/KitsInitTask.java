/*
 * Runnable whose kind, set at construction, picks one of several unrelated jobs. Kind 0 plays a
 * video through the JS bridge's viewer callbacks. Kind 1 records which Facebook SDK and billing
 * classes are present. The other kinds forward DRM-keys-removed or audio sink error events to
 * ExoPlayer listeners.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class KitsInitTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    /**
     * target and payload must match the types the chosen kind casts them to, or run fails with
     * ClassCastException.
     */
    public KitsInitTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public KitsInitTask(EpubWebController.JsBridge target, String url, long time) {
        this.kind = 0;
        this.target = target;
        this.payload = url;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((EpubWebController.JsBridge) target).outer.viewerCallbacks.playVideo((String) payload);
                System.currentTimeMillis();
                return;
            }
            case 1: {
                Context context = (Context) target;
                // checkNotNullParameter throws if context or logger is null, before any work is
                // done.
                Intrinsics.checkNotNullParameter(context, "$context");
                com.facebook.appevents.AppEventsLoggerImpl logger = (com.facebook.appevents.AppEventsLoggerImpl) payload;
                Intrinsics.checkNotNullParameter(logger, "$logger");
                Bundle kitsInitializationContents = new Bundle();
                String[] kitsAsVariables = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] kitsAsStrings = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                // bitMask gets bit idx for each class found. For example, if only entries 0 and 9
                // load, bitMask is 1 + 512 = 513.
                int bitMask = 0;

                int idx = 0;
                // The loop covers the 11 entries of both arrays, idx 0 to 10, so the two arrays
                // must keep the same length and order. It exits once i exceeds 10, after idx 10 is
                // handled.
                for (; ; ) {
                    int i = idx + 1;
                    String kitAsVariable = kitsAsVariables[idx];
                    String kitAsString = kitsAsStrings[idx];

                    try {
                        // A ClassNotFoundException leaves that key out of the bundle and that bit
                        // clear.
                        Class.forName(kitAsVariable);
                        kitsInitializationContents.putInt(kitAsString, 1);
                        bitMask |= 1 << idx;
                    } catch (ClassNotFoundException ignored) {

                    }

                    if (i > 10) {
                        SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
                        // The event is logged only when the mask differs from the stored one,
                        // which defaults to 0. An unchanged set of kits is not reported again, and
                        // a first run that finds no kits stores and logs nothing.
                        if (preferences.getInt("kitsBitmask", 0) != bitMask) {
                            preferences.edit().putInt("kitsBitmask", bitMask).apply();
                            logger.logEventImplicitly("fb_sdk_initialize", null, kitsInitializationContents);
                        }

                        return;
                    }

                    idx = i;
                }
            }
            case 2: {
                com.google.android.exoplayer2.MediaSourceList.ForwardingEventListener forwardingListener = (com.google.android.exoplayer2.MediaSourceList.ForwardingEventListener) target;
                Pair item = (Pair) payload;
                // item.first is unboxed to the int window index and item.second is the period id.
                // A null first throws NullPointerException.
                com.google.android.exoplayer2.drm.DrmSessionEventListener eventListener = forwardingListener.this$0.eventListener;
                eventListener.onDrmKeysRemoved((Integer) item.first, (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) item.second);
                return;
            }
            case 3: {
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher dispatcher = (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target;
                dispatcher.getClass();
                // getClass only checks the dispatcher for null. The exception in payload goes to
                // the dispatcher's listener.
                dispatcher.listener.onAudioSinkError((Exception) payload);
                return;
            }
            default: {
                // Here the listener comes from payload and the window index and period id from
                // target, the reverse of kind 2, where the listener is reached through target.
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher entry = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) target;
                int index = entry.windowIndex;
                com.google.android.exoplayer2.source.MediaSource.MediaPeriodId period = entry.mediaPeriodId;
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener) payload).onDrmKeysRemoved(index, period);
            }
        }
    }
}
