/*
 * Performs Hilt dependency wiring for a fragment by hand. It wraps the host context in a
 * component-aware ContextWrapper, supplies Hilt's view model factory, creates a
 * FragmentComponentManager lazily under a lock, and runs a one-time injection step on the first
 * attach. getContext, both onAttach overloads and onGetLayoutInflater all go through these
 * wrappers, so callers and inflated views see the Hilt-aware context. The injection step casts
 * this to QuasaVoFragment, so in practice only that subclass can attach.
 */
package app.quasavo;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Holds the value of FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is true,
     * getContext keeps returning the cached wrapper even after the host context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile so the double-checked lazy creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so the injection block runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory with Hilt's, so view models obtained through this
        // fragment get Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once around the first host context and kept afterwards.
        // onAttach(Activity) checks that later attaches use the same activity.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public final Context getContext() {
        // Example: after detach, super.getContext() is null. With contextInjected false this
        // returns null, and with it true the previously built wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if a wrapper already exists around a different activity, which happens when a
        // retained fragment is attached to a new host.
        AppUtil.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the generated component implements
            // QuasaVoInjector and this fragment is a QuasaVoFragment.
            QuasaVoInjector injector = (QuasaVoInjector) generatedComponent();
            QuasaVoFragment toolbar = (QuasaVoFragment) this;
            injector.getClass();
        }
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            QuasaVoInjector injector = (QuasaVoInjector) generatedComponent();
            QuasaVoFragment toolbar = (QuasaVoFragment) this;
            injector.getClass();
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned with a wrapper, so views inflated by this fragment resolve the
        // Hilt-aware context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @NonNull
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check under componentLock stops two threads from each creating one.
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
