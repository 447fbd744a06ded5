/*
 * Hilt plumbing for the media viewer service: onCreate hands the service once to the component's
 * onServiceReady before Service.onCreate runs, and the component manager is built lazily under a
 * lock.
 */
package app.mediaviewer;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import dagger.hilt.internal.GeneratedComponentManager;


/** Base service for {@link MediaViewerService}; injects service fields in {@link #onCreate()}. */
public abstract class MediaViewerBaseService extends Service implements GeneratedComponentManager<Object> {
    /**
     * volatile so that the unlocked check in generatedComponent sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onCreate() {
        // injected keeps onServiceReady to one call per instance.
        if (!injected) {
            injected = true;
            ((ServiceCallback) generatedComponent())
                    .onServiceReady((MediaViewerService) this);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so that only one manager is created.
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
