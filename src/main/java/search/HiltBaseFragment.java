package search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.webdialog.ToastFragmentBase;
import app.webdialog.ViewModelBase;
import app.dispatch.AppUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

/**
 * A base fragment that handles Hilt injection automatically.
 */
public abstract class HiltBaseFragment<State, ViewModel extends ViewModelBase<State>>
        extends ToastFragmentBase<State, ViewModel>
        implements GeneratedComponentManager<Object> {

    // The ContextWrapper instance we provide.
    public ContextWrapper contextWrapper;

    // Result of the context check made when the wrapper was created.
    public boolean contextReady;

    /**
     * Volatile so the double-checked creation in generatedComponent() hands a fully built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    // Use a custom lock object instead of 'this'.
    public final Object lock = new Object();

    /**
     * Both onAttach overloads can run for one attach. This flag keeps injection to a single time.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Null is returned only when there is no base context and the earlier check failed.
        // Otherwise the wrapper is returned, created if needed.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Creates {@link #contextWrapper} if it isn't already available.
     *
     * @see ContextChecks
     */
    public final void ensureContextWrapper() {
        // Built only once. Later calls keep the first wrapper, which is why onAttach(Activity)
        // rejects a different activity.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Set before injecting. The casts require this to be a SearchFragment and generatedComponent() to
            // return a SearchFragmentInjector, or a ClassCastException is thrown.
            injected = true;
            ((SearchFragmentInjector) generatedComponent()).inject((SearchFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = contextWrapper;
        // The existing wrapper was built for the first activity, so reattaching to another one
        // fails here.
        AppUtil.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SearchFragmentInjector) generatedComponent()).inject((SearchFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a fragment-bound wrapper, so views inflated through it see
        // this fragment's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in wrapped rather than replaced.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
