/*
 * Adds dependency injection to a dialog fragment. It lazily builds a FragmentComponentManager,
 * wraps the base context so getContext and inflated views see a component-aware context, and
 * injects once when attached. Each onAttach calls ensureContextWrapper before injecting, and the
 * injection casts this fragment to BookIntroFragment, so only that subclass can be attached.
 */
package app.book.viewer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends androidx.fragment.app.DialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by generatedComponent with double-checked locking on componentLock. It is
     * volatile so other threads see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper hiltContextWrapper;
    /**
     * Set before injecting so that injection runs once, even when both onAttach overloads are
     * called.
     */
    public boolean injected = false;
    public boolean contextWrapped;


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context to wrap, so null is returned. Once contextWrapped
        // is true, the wrapper keeps being returned even after the base context is gone.
        if (super.getContext() == null && !contextWrapped) {
            return null;
        }
        ensureContextWrapper();
        return hiltContextWrapper;
    }

    public final void ensureContextWrapper() {
        if (hiltContextWrapper == null) {
            Context context = super.getContext();

            hiltContextWrapper = FragmentComponentManager.createContextWrapper(context, this);

            // Records whether the getContext fix is disabled, and that decides the null check in
            // getContext above.
            contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContextWrapper;
        // Throws if the fragment is attached again to a different activity, because the existing
        // wrapper stays bound to the first activity.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // The generated injector only accepts a BookIntroFragment, so the cast below throws
            // ClassCastException for any other subclass.
            injected = true;
            ((BookIntroFragment_GeneratedInjector) generatedComponent())
                    .accept((BookIntroFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((BookIntroFragment_GeneratedInjector) generatedComponent())
                    .accept((BookIntroFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get the component-aware wrapper as their context.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists, and the second check inside the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
