package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.EdgeToEdgeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Same context and injection handling as the topic list fragment, here for the volume-key settings
 * screen.
 */
public abstract class ContextInjectingDialogFragment extends EdgeToEdgeFragment implements Q7.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextInjected;
    /**
     * Volatile is required for the double-checked creation in p() to publish a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectedOnce = false;

    @Override
    public final ViewModelProvider.Factory D() {
        return N7.a_2.b(this, super.D());
    }

    /**
     * Only the first call creates the wrapper and records contextInjected. After that it does
     * nothing.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            contextInjected = K7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only before a base context exists and when nothing was injected.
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

        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails if the fragment is attached again to another activity while still holding the
        // first wrapper.
        boolean checkState = contextWrapper == null || FragmentComponentManager.b(contextWrapper) == activity;
        Ea.B_2.i(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Guards against running injection twice when both attach callbacks fire.
        if (!injectedOnce) {
            injectedOnce = true;
            BookIntroViewModel2 injector = (BookIntroViewModel2) p();
            VolumeKeyPageSettingsFragment fragment = (VolumeKeyPageSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injectedOnce) {
            injectedOnce = true;
            BookIntroViewModel2 injector = (BookIntroViewModel2) p();
            VolumeKeyPageSettingsFragment fragment = (VolumeKeyPageSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so inflated views get the wrapped context.
        return localInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Object p() {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.p();
    }
}
