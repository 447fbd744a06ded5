package base;

import app.content.StateViewModel;

import app.fragment.base.ViewModelActivity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base of the screens that route their view model's events through handleEvent: every state the
 * view model publishes goes to handleEvent, and every fragment attached to the activity goes to
 * attachFragment, so the screen can connect the fragment's events to its view model. View models
 * come from the Hilt factory of the activity component.
 */
public abstract class BaseActivity extends ViewModelActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Receives each state that the view model publishes, on the main thread.
     */
    public abstract void handleEvent(Object event);

    /**
     * Receives each fragment as it is attached to this activity.
     */
    public abstract void attachFragment(Fragment fragment);

    @Override
    public abstract StateViewModel getViewModel();

    @Override
    public final void setState(Object state) {
        handleEvent(state);
    }

    @Override
    public final void onFragmentAttached(Fragment fragment) {
        super.onFragmentAttached(fragment);
        attachFragment(fragment);
    }

    @Override
    public @NonNull ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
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
