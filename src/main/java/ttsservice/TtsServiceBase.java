package ttsservice;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService;

/** Base service for {@link Epub3TTSService}; injects its fields in {@link #onCreate()}. */
public abstract class TtsServiceBase extends Service implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injects once, before super.onCreate, so the fields exist when the service's own
        // creation code runs.
        if (!injected) {
            injected = true;
            ((Epub3TTSServiceInjector) generatedComponent()).injectTtsService((Epub3TTSService) this);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
