/*
 * Copies one emission of an annotation list stream into a shared map and reports the map onward.
 * When run registers its observer, the first value makes it store each annotation's JSON under its
 * uuid in the callback's cache. It then hands that cache to the callback's delegate, or passes any
 * exception to the delegate's onError.
 */
package app.dispatch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.Annotation2;

public final class LiveDataCopier implements Runnable {
    public final MapLoadCallback callback;
    public final LiveData source;

    public LiveDataCopier(MapLoadCallback callback, LiveData source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void run() {
        Observer observer = new Observer() {
            @Override
            public final void onChanged(Object value) {
                // livedata once observer
                List list = (List) value;
                LiveDataCopier copier = LiveDataCopier.this;
                try {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Annotation2 annotation2 = (Annotation2) it.next();
                        HashMap hashMap = copier.callback.cache;
                        String str = annotation2.uuid;
                        // A repeated uuid overwrites the earlier entry, so the map holds the last
                        // annotation seen for each uuid.
                        hashMap.put(str, Annotation2.toJson(annotation2));
                    }
                    MapLoadCallback mapLoadCallback = copier.callback;
                    mapLoadCallback.delegate.onSuccess(mapLoadCallback.cache);
                } catch (Exception e) {
                    e.printStackTrace();
                    copier.callback.delegate.onError(e);
                }
                // The observer is removed after both success and failure, so each observer handles
                // only one emission.
                copier.source.removeObserver(this);
            }
        };
        source.observeForever(observer);
    }
}
