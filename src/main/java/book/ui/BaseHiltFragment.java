/*
 * Gives a fragment Hilt-style injection and context wrapping. On the first attach it builds a
 * context wrapper around the base context, then fetches the generated component exactly once.
 * Later calls to getContext and onGetLayoutInflater hand out wrapped contexts tied to this
 * fragment. The component manager is created lazily under a lock and then shared. The injection
 * step casts this object to ArchiveManageFragment, so the concrete subclass must be one.
 */
package book.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.webdialog.ToastFragmentBase;
import app.webdialog.ViewModelBase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.dispatch.AppUtil;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class BaseHiltFragment<State, ViewModel extends ViewModelBase<State>>
        extends ToastFragmentBase<State, ViewModel>
        implements GeneratedComponentManager<Object> {

    /**
     * Written once under componentLock. Being volatile lets the unlocked null check in
     * generatedComponent see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. getContext reads it to decide whether
     * to return the wrapper when there is no base context.
     */
    public boolean contextWrapperReady;
    /**
     * Shared by both onAttach overloads, so the component is requested only on the first attach,
     * whichever overload runs.
     */
    public boolean injected = false;

    public BaseHiltFragment() {
        super();
    }

    public final void initContextWrapper() {
        // The wrapper is built only once. Later calls keep the first wrapper even if the base
        // context has changed since.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // This returns null only when there is no base context and the flag is false. Otherwise
        // the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper ctxWrapper = this.contextWrapper;
        // The check fails when an existing wrapper belongs to a different activity than the one
        // now attaching. A first attach has no wrapper and always passes.
        AppUtil.checkState(ctxWrapper == null || FragmentComponentManager.findActivity(ctxWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            RealConnection component = (RealConnection) this.generatedComponent();
            // This cast throws ClassCastException for any subclass that is not
            // ArchiveManageFragment.
            ArchiveManageFragment fragment = (ArchiveManageFragment) this;
            component.getClass();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            RealConnection component = (RealConnection) this.generatedComponent();
            ArchiveManageFragment fragment = (ArchiveManageFragment) this;
            component.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context, so views inflated for this fragment see
        // that wrapper instead of the plain activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked test skips the lock once the manager exists, and
        // the second test inside the lock stops two threads from each building one.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is layered over the superclass default, which stays as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
