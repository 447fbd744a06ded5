/*
 * Activity base that connects its subclass to Hilt. It registers a HiltInjectCallback in its
 * constructor so injection runs once the context is available. It builds the activity component
 * lazily and routes default view model creation through Hilt's activity factory.
 */
package epub.viewer.ui;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.EdgeToEdgeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


public abstract class InjectableActivity extends EdgeToEdgeActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked check in generatedComponent sees a fully built manager; the lock
     * and the second null check keep it to one instance.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new HiltInjectCallback(this));
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
