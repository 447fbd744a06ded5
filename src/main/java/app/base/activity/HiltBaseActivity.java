/*
 * Gives each activity its own lazily built Hilt component and makes Hilt's view-model factory the
 * default one. The constructor registers an ActivityInjector so that injection runs once a context
 * exists. generatedComponent creates the ActivityComponentManager on its first call and delegates
 * to it. The injected flag is state that the injector reads and sets.
 */
package app.base.activity;

import app.content.StateViewModel;

import app.fragment.base.ViewModelActivity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltBaseActivity<State, ViewModel extends StateViewModel<State>> extends ViewModelActivity<State, ViewModel> implements GeneratedComponentManager<Object> {
    /**
     * It is volatile so the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        this.addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public @NonNull
    final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Crea il gestore dei componenti una sola volta, anche con accessi concorrenti.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
