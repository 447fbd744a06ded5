/*
 * Base for the viewer activity. It adds a lazily built Hilt component and Hilt's view-model
 * factory on top of the state view-model activity. The constructor registers the callback that
 * resolves the component once a context is available.
 */
package app.epub.viewer;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.ViewModelActivity;

import app.content.StateViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity<State, ViewModel extends StateViewModel<State>> extends ViewModelActivity<State, ViewModel> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by that callback the first time it runs.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ActivityInjectCallback(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created, while other view models
        // fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // The manager builds the component itself; this method only ensures that a single manager
        // exists.
        return this.componentManager.generatedComponent();
    }
}
