/*
 * Gives the controller fragment a Hilt component and the context wrappers Hilt needs. The
 * component manager is built lazily under a lock on first use. Both onAttach overloads resolve the
 * component once, guarded by the injected flag. getContext and onGetLayoutInflater return contexts
 * wrapped by FragmentComponentManager, so views inflated through this fragment see the component.
 * Attaching again to a different activity fails a state check, so an instance must not be kept
 * across activities.
 */
package app.epub.controller;

import app.fragment.base.InsetsFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends InsetsFragment implements GeneratedComponentManager<Object> {
    /**
     * Set from the Hilt flag when the wrapper is made. While it is false, getContext returns null
     * once the fragment's own context is gone.
     */
    public boolean contextAttached;
    /**
     * Created on the first attach and kept afterward. Later attaches reuse it only if they name
     * the same activity.
     */
    public ContextWrapper componentContextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes component resolution a one-time step even when both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper, so the flag is also read only once.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach the base context is null. Unless the flag is set, the method then reports
        // no context instead of returning the old wrapper.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise an
        // IllegalStateException with this message is raised.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected into the fragment; only the component is resolved.
        Epub3ControllerFragment_GeneratedInjector injector = (Epub3ControllerFragment_GeneratedInjector) generatedComponent();
        Epub3ControllerFragment fragment = (Epub3ControllerFragment) this;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected into the fragment; only the component is resolved.
        Epub3ControllerFragment_GeneratedInjector injector = (Epub3ControllerFragment_GeneratedInjector) generatedComponent();
        Epub3ControllerFragment fragment = (Epub3ControllerFragment) this;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper around itself, so layouts inflated from it get the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once.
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
