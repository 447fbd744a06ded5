/*
 * Gives an EdgeToEdgeFragment Hilt wiring: getContext and the layout inflater hand out a
 * component-aware ContextWrapper, one FragmentComponentManager is built on first demand, and view
 * models are made by Hilt's factory layered over the inherited one. Both onAttach overloads build
 * the wrapper and run the injection step once. That step casts the component to
 * BookIntroViewModel2 and this to VolumeKeyPageSettingsFragment, so any other subclass fails with
 * ClassCastException on its first attach.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.EdgeToEdgeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;

public abstract class ContextInjectingDialogFragment extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach or the first getContext call that has a usable context, and kept
     * after that, including after a detach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext returns the
     * wrapper even while no base context is attached.
     */
    public boolean contextInjected;
    /**
     * Volatile is required for the double-checked creation in generatedComponent() to publish a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object for building componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * Ensures the injection step runs once even when both onAttach overloads fire for the same
     * attach.
     */
    public boolean injectedOnce = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs its body only while the wrapper is null, so repeated calls from getContext and onAttach
     * are cheap and do not replace the wrapper or the flag.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false the result is null; in every other case the
        // wrapper is returned and is built first if it is missing.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to a different activity makes the check fail; the first attach has no
        // wrapper, so it always passes.
        boolean checkState = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injectedOnce) {
            injectedOnce = true;
            BookIntroViewModel2 injector = (BookIntroViewModel2) generatedComponent();
            VolumeKeyPageSettingsFragment fragment = (VolumeKeyPageSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload builds the wrapper but does not compare activities.
        initContextWrapper();
        if (!injectedOnce) {
            injectedOnce = true;
            BookIntroViewModel2 injector = (BookIntroViewModel2) generatedComponent();
            VolumeKeyPageSettingsFragment fragment = (VolumeKeyPageSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapped context, so views inflated through it resolve
        // against the component-aware context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock because another thread may have built the manager
                // between the outer check and taking the lock.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
