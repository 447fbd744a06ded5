package app.base.activity;

import app.content.StateViewModel;

import app.fragment.base.ViewModelActivity;

import factories.ViewModelFactories;

import components.GeneratedComponentOwner;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseActivity<State, ViewModel extends StateViewModel<State>> extends ViewModelActivity<State, ViewModel> implements GeneratedComponentOwner {
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        this.r(new ActivityInjector(this));
    }

    @Override
    public @NonNull
    final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Crea il gestore dei componenti una sola volta, anche con accessi concorrenti.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                // Second check inside the lock. Two threads can both pass the outer check, and
                // only the first one creates the manager.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return this.componentManager.p();
    }
}
