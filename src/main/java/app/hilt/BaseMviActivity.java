package app.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.ViewModelActivity;

import app.content.StateViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseMviActivity<State, ViewModel extends StateViewModel<State>> extends ViewModelActivity<State, ViewModel> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseMviActivity() {
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see a fully built manager,
        // and the lock ensures only one manager is ever created for this activity.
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
