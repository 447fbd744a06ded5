/*
 * Gives each fragment its own Hilt component and a context wrapped by FragmentComponentManager,
 * which getContext returns and inflated layouts use. Either onAttach overload builds the wrapper
 * and then runs a one-time injection guarded by the injected flag. generatedComponent creates the
 * component manager lazily under a lock. The wrapper is built once and kept, so later attaches
 * must come from the same activity.
 */
package app.base.fragment;

import app.dispatch.AppUtil;

import app.fragment.base.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix: when true, getContext still returns the wrapper after the
     * base context has become null.
     */
    public boolean baseContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public @NonNull
    final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // When the base context is null and the flag is unset, there is nothing to wrap, so the
        // method returns null.
        if (super.getContext() == null && !this.baseContextReady) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so the wrapper and the flag stay tied to the
        // first base context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A kept wrapper must belong to this same activity. Attaching to a different one fails
        // this check with the given message.
        AppUtil.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // Both overloads can run for a single attach. Setting the flag first lets only the first
        // one inject.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) this.generatedComponent();
            EpubLastPagePromptFragment fragment = (EpubLastPagePromptFragment) this;
            component.getClass();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) this.generatedComponent();
            EpubLastPagePromptFragment fragment = (EpubLastPagePromptFragment) this;
            component.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a fragment-wrapped copy of the inflater's own context rather
        // than the bare one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Crea il gestore dei componenti una sola volta, anche con accessi concorrenti.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
