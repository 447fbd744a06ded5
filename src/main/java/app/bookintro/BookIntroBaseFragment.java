/*
 * Routes this fragment's context, layout inflater and view-model factory through Hilt's
 * FragmentComponentManager, so objects created from them can reach this fragment's component. Both
 * onAttach overloads first build the wrapped context with ensureContext and then call inject,
 * which creates the component on first use through generatedComponent. The wrapper is kept in
 * fragmentContext and reused, so getContext returns the same object while attached.
 */
package app.bookintro;

import app.dispatch.AppUtil;

import app.webdialog.ToastFragmentBase;
import app.webdialog.ViewModelBase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class BookIntroBaseFragment<State, VM extends ViewModelBase<State>> extends ToastFragmentBase<State, VM> implements GeneratedComponentManager<Object> {
    public boolean contextInjected;
    public boolean componentReady = false;
    public ContextWrapper fragmentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        if (this.fragmentContext == null) {
            Context super_context = super.getContext();
            this.fragmentContext = FragmentComponentManager.createContextWrapper(super_context, this);
            // Stores whether FragmentGetContextFix is disabled; when it is, getContext keeps
            // returning the wrapper even after super.getContext() has become null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, or after detach while the fix is enabled, there is no base
        // context to wrap, so callers get null as from a plain fragment.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.fragmentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.fragmentContext;
        boolean sameActivity = false;
        // A null wrapper means this is the first attach. Otherwise the activity behind the stored
        // wrapper must be the one now attaching, because ensureContext never rebuilds an existing
        // wrapper.
        if (context == null || FragmentComponentManager.findActivity(context) == activity) {
            sameActivity = true;
        }
        AppUtil.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a wrapped context, so they can also resolve
        // from this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets the unlocked path see a fully built
        // manager. The second null check under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    protected void inject() {
        // The flag makes the body run once, although both onAttach overloads call inject and a
        // fragment can be attached more than once.
        if (!this.componentReady) {
            this.componentReady = true;
            // the component has no members to inject into this fragment
            BookIntroComponent component = (BookIntroComponent) generatedComponent();
            // The cast throws ClassCastException unless the concrete subclass is
            // BookIntroFragment.
            BookIntroFragment fragment = (BookIntroFragment) this;
        }
    }
}
