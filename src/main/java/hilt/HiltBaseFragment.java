/*
 * Supplies Hilt injection to a fragment. It lazily builds a FragmentComponentManager, wraps the
 * fragment's context and layout inflater in component-aware wrappers, and sends view model
 * creation through Hilt's factory. onAttach creates the context wrapper before the component is
 * fetched, and the injected flag limits that step to one run per instance. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so code in the fragment sees the Hilt
 * wrapper rather than the bare activity.
 */
package hilt;

import app.webdialog.ToastFragmentBase;
import app.webdialog.ViewModelBase;
import app.dispatch.AppUtil;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptFragment;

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

public abstract class HiltBaseFragment <S, VM extends ViewModelBase<S>> extends ToastFragmentBase<S, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created on the first generatedComponent call. It is volatile so the unlocked check in that
     * method sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Holds the result of the context-fix flag check. getContext reads it to decide whether a null
     * base context still yields the wrapper.
     */
    public boolean hasParentContext;
    public boolean injected;
    public final Object lock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited one, so Hilt view models are built with
        // injection and other view models go to the inherited factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built only once per instance. Later calls keep the first wrapper even after a
     * new attach, which is why onAttach(Activity) checks the activity first.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when super.getContext() is null and the check recorded false. Otherwise it
        // returns the wrapper, never the raw context.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition holds when no wrapper exists yet or the existing wrapper resolves to this
        // same activity. Any other case means the same instance was attached to a second activity.
        AppUtil.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag makes onAttach and onAttach run the injection path only once, whichever is called
        // first.
        if (!injected) {
            injected = true;
            // The casts fail unless the component implements MediaScriptFragmentInjector and this
            // object is a MediaScriptFragment. getClass throws NullPointerException if the
            // component is null.
            MediaScriptFragmentInjector injector = (MediaScriptFragmentInjector) generatedComponent();
            MediaScriptFragment fragment = (MediaScriptFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            MediaScriptFragmentInjector injector = (MediaScriptFragmentInjector) generatedComponent();
            MediaScriptFragment fragment = (MediaScriptFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with a component wrapper gives views inflated through this inflater a context
        // tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller to take the lock creates the manager, and
        // later calls skip the lock entirely.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
