/*
 * Supplies the Dagger Hilt plumbing for the highlight actions fragment: a component-backed
 * context, a Hilt view model factory, a layout inflater bound to that context, and a lazily built
 * fragment component. onAttach calls inject to build the context wrapper once, then runs the
 * one-time injection step. getContext and onGetLayoutInflater hand out wrapped contexts, so
 * lookups below this fragment resolve through the component. The component manager is created
 * under a lock.
 */
package app.epub.highlight;

import app.fragment.base.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.dispatch.AppUtil;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first inject call and reused after that, so the wrapper always wraps the
     * context seen at that first call.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set from the get-context-fix flag; when true, getContext keeps returning the wrapper even
     * after the fragment's own context has become null.
     */
    public boolean hasHiltContext;
    /**
     * Guards the injection block so repeated onAttach calls run it only once per instance.
     */
    public boolean injected;

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = super.getDefaultViewModelProviderFactory();
        // Wrapping the default factory lets Hilt-aware view models be created, with the default
        // factory kept as the fallback for the others.
        return DefaultViewModelFactories.getFragmentFactory(this, viewModelFactory);
    }

    @Override
    public final Context getContext() {
        // Before attach there is no framework context, so null is returned unless the flag lets
        // the wrapper outlive that context.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    public final void inject() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity would keep a wrapper from the old one, so
        // the state check fails when the existing wrapper's activity is not this activity.
        AppUtil.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            // Only the casts of the component and of this fragment are checked here.
            HighlightActionsInjector injector = (HighlightActionsInjector) generatedComponent();
            EpubHighlightActionsFragment fragment = (EpubHighlightActionsFragment) this;
            // getClass throws NullPointerException when the generated component is null, so a
            // missing component fails at attach.
            injector.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            // Only the casts of the component and of this fragment are checked here.
            HighlightActionsInjector injector = (HighlightActionsInjector) generatedComponent();
            EpubHighlightActionsFragment fragment = (EpubHighlightActionsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterSuper = super.onGetLayoutInflater(bundle);
        return layoutInflaterSuper.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterSuper, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // second null check inside stops two threads from each building a manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
