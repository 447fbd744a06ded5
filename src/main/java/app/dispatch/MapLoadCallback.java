/*
 * Adapts a loader that yields a LiveData into a LoadCallback that yields a filled map. Errors pass
 * straight to the delegate, and a successful stream is copied on the main thread.
 */
package app.dispatch;

import androidx.lifecycle.LiveData;

import app.epub.contract.LoadCallback;

import java.util.HashMap;

public final class MapLoadCallback implements LoadCallback {
    public final EpubWebController host;
    public final HashMap cache;
    public final LoadCallback delegate;

    public MapLoadCallback(EpubWebController host, HashMap cache, LoadCallback delegate) {
        this.host = host;
        this.cache = cache;
        this.delegate = delegate;
    }

    @Override
    public final void onError(Exception e) {
        delegate.onError(e);
    }

    @Override
    public final void onSuccess(Object data) {
        LiveData liveData = (LiveData) data;
        // Posted to the main handler because observeForever must be called on the main thread.
        host.mainHandler.post(new LiveDataCopier(this, liveData));
    }

    /**
     * The repository hands over the observed stream itself; it is copied as onSuccess does.
     */
    public final void onLoaded(LiveData liveData) {
        onSuccess(liveData);
    }
}
