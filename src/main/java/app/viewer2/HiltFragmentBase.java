/*
 * Base fragment that ties the fragment to Dagger Hilt. On attach it wraps the host context in a
 * component context wrapper, creates the fragment's component manager lazily under a lock, and
 * marks the fragment injected once. getContext and onGetLayoutInflater hand out the wrapped
 * context, so lookups and inflation from this fragment go through the fragment's component.
 */
package app.viewer2;

import app.fragment.base.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;

public abstract class HiltFragmentBase extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set from the flag checked in injectIfNeeded; when true, getContext keeps returning the
     * wrapper even after super.getContext() turns null on detach.
     */
    public boolean contextInjected;
    public ContextWrapper fragmentContextWrapper;
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and the flag is false, so null is
        // returned without building a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectIfNeeded();
        return fragmentContextWrapper;
    }

    public final void injectIfNeeded() {
        // The wrapper is built once and kept; later attaches reuse it, and onAttach(Activity)
        // checks it against the new activity.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // checkState throws IllegalStateException if a wrapper from an earlier attach belongs to a
        // different activity.
        Preconditions.checkState((fragmentContextWrapper == null
                        || FragmentComponentManager
                        .findActivity(fragmentContextWrapper) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        injectIfNeeded();

        // The injected flag keeps the two onAttach overloads from fetching the component twice
        // when the Context overload's super call reaches the Activity overload.
        if (!injected) {
            injected = true;
            final FragmentComponent component = (FragmentComponent) generatedComponent();
            final EpubImageFragment fragment = (EpubImageFragment) this;
            // Only checks that the component is not null.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        injectIfNeeded();

        if (!injected) {
            injected = true;
            final FragmentComponent component = (FragmentComponent) generatedComponent();
            final EpubImageFragment fragment = (EpubImageFragment) this;
            // Only checks that the component is not null.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get the wrapper as their context, so they resolve
        // through the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
