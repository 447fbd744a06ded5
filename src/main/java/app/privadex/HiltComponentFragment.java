/*
 * The wrapped context carries Hilt's fragment component, and getContext, onAttach and
 * onGetLayoutInflater hand it out in place of the host's plain context. Attaching runs the
 * injection block once, reaching the component through generatedComponent.
 */
package app.privadex;

import app.fragment.base.InsetsFragment;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

/**
 * PrivaDexFragment's base. It wraps the fragment's context and layout inflater in Hilt
 * wrappers and creates the component manager at most once.
 */
public abstract class HiltComponentFragment extends InsetsFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Holds the flag result; when true, getContext keeps returning the wrapper after detach
     * instead of null.
     */
    public boolean contextReady;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Set by whichever onAttach overload runs first, so the injection block runs once per instance
     * even when both overloads fire for a single attach.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which still serves view models Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, and unless the flag set contextReady, callers
        // then get null as with a plain fragment.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment reattached to a new activity would keep a wrapper around the old one, so the
        // check rejects a wrapper whose activity differs from the new one.
        AppUtil.checkState(wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; only the component and target types and the null check remain.
            PrivaDexFragmentInjector injector = (PrivaDexFragmentInjector) generatedComponent();
            PrivaDexFragment target = (PrivaDexFragment) this;
            injector.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; only the component and target types and the null check remain.
            PrivaDexFragmentInjector injector = (PrivaDexFragmentInjector) generatedComponent();
            PrivaDexFragment target = (PrivaDexFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a wrapper gives views inflated by this fragment a context
        // that reaches the fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The volatile read above skips the lock once the manager is set; the second check
            // inside the lock stops two threads from both creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
