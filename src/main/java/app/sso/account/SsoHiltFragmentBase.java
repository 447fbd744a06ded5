/*
 * Hooks the SSO account screen into Hilt. It wraps the fragment's context, creates the component
 * manager lazily under a lock, and wraps the default view-model factory with Hilt's. The first
 * attach call builds the wrapper and resolves the component, and the injected flag keeps later
 * attach calls from doing it again. getContext and onGetLayoutInflater return the wrapped context
 * so that views built for the fragment see the component.
 */
package app.sso.account;

import app.dispatch.AppUtil;
import app.fragment.base.InsetsFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class SsoHiltFragmentBase extends InsetsFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Copied from the library flag when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    public boolean hasContext;
    public boolean injected = false;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper only once, from whatever host context is current; later calls return
     * early.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless hasContext says to keep returning the wrapper.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // Fails when an existing wrapper's activity differs from the new one, since the wrapper
        // cannot be moved to another activity.
        AppUtil.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag limits the component lookup to one run per instance, even if both attach
        // overloads run.
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // SsoComponent.
            SsoComponent component = (SsoComponent) generatedComponent();
            SsoAccountInfoFragment fragment = (SsoAccountInfoFragment) this;
            // Nothing is injected; the component is only resolved and checked.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SsoComponent component = (SsoComponent) generatedComponent();
            SsoAccountInfoFragment fragment = (SsoAccountInfoFragment) this;
            // Nothing is injected; the component is only resolved and checked.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a wrapped context, so views it creates can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first test avoids locking once the manager exists, and the
        // second prevents two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
