/*
 * Gives a fragment Hilt's component plumbing: a FragmentComponentManager context wrapper that
 * getContext returns, an inflater cloned into such a wrapper, and a component manager created once
 * under a lock. On the first attach, the component is cast to Epub3WebViewFragmentInjector and the
 * instance to Epub3WebViewFragment, so only that fragment type can attach. The injected flag
 * limits this to once per instance, and onAttach(Activity) rejects reattaching to a different
 * activity.
 */
package app.viewer;

import app.fragment.base.InsetsFragment;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class HiltFragmentBase extends InsetsFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by ensureContextWrapper and kept for the life of the instance.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the FragmentGetContextFix flag read when the wrapper is made; when it is true,
     * getContext returns the wrapper even once super.getContext() is null.
     */
    public boolean contextAttached;
    public boolean injected;

    public HiltFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one so view models can be created through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return (Context) this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A fragment reattached to another activity would keep a wrapper tied to the old one;
        // checkState fails with the message below in that case.
        AppUtil.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Injection only checks the component and the fragment type
            Epub3WebViewFragmentInjector component = (Epub3WebViewFragmentInjector) generatedComponent();
            Epub3WebViewFragment fragment = (Epub3WebViewFragment) this;
            component.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so this flag keeps the cast block from running twice.
        if (!this.injected) {
            this.injected = true;
            Epub3WebViewFragmentInjector component = (Epub3WebViewFragmentInjector) generatedComponent();
            Epub3WebViewFragment fragment = (Epub3WebViewFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a Hilt context wrapper as their
        // context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so a thread that sees it non-null
        // sees a fully built manager, and the lock lets only one be made.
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
