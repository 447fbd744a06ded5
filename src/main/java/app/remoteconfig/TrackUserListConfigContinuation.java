/*
 * Coroutine continuation for the suspending updateTrackUserConfig on RemoteConfigManager2. Each
 * resume stores the awaited result and calls back into that function with this object, which
 * carries its progress.
 */
package app.remoteconfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="tw.com.dordalor.app.books_ebook_android.firebase_remotconfig.AppRemoteConfigManager", f="AppRemoteConfigManager.kt", l={135, 135}, m="setTrackUserListConfig")
public final class TrackUserListConfigContinuation
extends ContinuationImpl {
    public int label;
    public final RemoteConfigManager2 manager;
    public Object value;

    public TrackUserListConfigContinuation(RemoteConfigManager2 remoteConfigManager2, Continuation<? super TrackUserListConfigContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = remoteConfigManager2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Keeps the result of the awaited step so the resumed function can read it from this
        // continuation.
        this.value = object;
        // Setting the sign bit of label tells the suspending function to reuse this continuation
        // instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resumption, because the function takes its state from
        // this continuation.
        return RemoteConfigManager2.updateTrackUserConfig(this.manager, null, (Continuation)this);
    }
}
