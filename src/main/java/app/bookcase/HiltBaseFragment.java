/*
 * Connects Hilt to the toast-capable fragment base. It lazily builds a FragmentComponentManager,
 * wraps the fragment context so lookups resolve through that component, and fetches the generated
 * component on the first attach only. getContext and onGetLayoutInflater both hand out wrapped
 * contexts. The cast in onAttach means concrete instances must be BookcaseFragment.
 */
package app.bookcase;

import app.dispatch.AppUtil;
import app.webdialog.ToastFragmentBase;
import app.webdialog.ViewModelBase;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;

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

public abstract class HiltBaseFragment<State, ViewModel extends ViewModelBase<State>> extends ToastFragmentBase<State, ViewModel> implements GeneratedComponentManager<Object> {

    /**
     * Created lazily with double-checked locking in generatedComponent; volatile so other threads
     * see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix; when true, getContext returns the wrapper even while the
     * base context is null.
     */
    public boolean hasActivityContext;
    public ContextWrapper fragmentContextWrapper;
    public boolean injected;
    public final Object componentLock = new Object();

    public HiltBaseFragment() {
        injected = false;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built only once; later calls keep the first wrapper and flag even if the base
     * context changes.
     */
    public final void ensureContextWrapper() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while the base context is null, unless hasActivityContext was set when the
        // wrapper was built.
        if (super.getContext() == null && !hasActivityContext) {
            return null;
        }
        ensureContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = fragmentContextWrapper;
        // Throws if a wrapper already exists for a different activity, since that wrapper would
        // still point at the old one.
        AppUtil.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag makes repeat attaches skip the component lookup.
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            BookcaseFragment BookcaseFragment = (BookcaseFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            BookcaseFragment BookcaseFragment = (BookcaseFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so views inflated by this fragment see the Hilt wrapper context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
