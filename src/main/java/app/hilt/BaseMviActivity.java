/*
 * Base activity that ties a state view model to Dagger Hilt: it registers an ActivityInjector
 * before any context exists, builds the activity's component manager lazily, and lets Hilt's
 * factory wrap the default view model factory. Published states and attached fragments are
 * forwarded to the abstract handleEvent and attachFragment.
 */
package app.hilt;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.ViewModelActivity;

import app.content.StateViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseMviActivity<State, ViewModel extends StateViewModel<State>> extends ViewModelActivity<State, ViewModel> implements GeneratedComponentManager<Object> {
    /**
     * volatile together with the lock gives double-checked creation in generatedComponent, so
     * concurrent callers share one manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set by ActivityInjector on its first run, so injection happens only once.
     */
    public boolean injected = false;

    public BaseMviActivity() {
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    /**
     * Receives each state that the view model publishes, on the main thread.
     */
    public abstract void handleEvent(Object event);

    /**
     * Receives each fragment as it is attached to this activity.
     */
    public abstract void attachFragment(Fragment fragment);

    @Override
    public final void setState(State state) {
        handleEvent(state);
    }

    @Override
    public final void onFragmentAttached(Fragment fragment) {
        super.onFragmentAttached(fragment);
        attachFragment(fragment);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the base class factory for view models that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
