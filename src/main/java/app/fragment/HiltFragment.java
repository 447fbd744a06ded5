/*
 * Gives a bottom sheet dialog fragment Hilt support by wrapping its context and layout inflater so
 * that lookups reach the fragment's component, which is built lazily on first request. On attach,
 * the wrapper context is created once. A one-time step then casts the component and the fragment
 * to their injector and fragment types, and nothing else is injected. getContext relies on the
 * wrapper, so onAttach creates it before the injection step runs.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dispatch.AppUtil;
import app.fragment.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.ReflowableSettingsFragment;
import android.content.ContextWrapper;

/**
 * Hilt base class for {@link ReflowableSettingsFragment}.
 */
public abstract class HiltFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context that Hilt lookups go through; it is created once and then
     * reused for the fragment's lifetime.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the Hilt flag read when the wrapper is created; while it is false, getContext reports
     * null whenever the base context is null.
     */
    public boolean contextChecked;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time injection step so that a second onAttach call does not repeat it.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A wrapper left from an earlier attach must belong to the same activity; attaching to a
        // different activity fails here.
        AppUtil.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureComponentContext();
        if (!injected) {
            injected = true;
            // no members to inject; only the component and fragment types are checked
            ReflowableSettingsFragmentInjector injector = (ReflowableSettingsFragmentInjector) generatedComponent();
            ReflowableSettingsFragment fragment = (ReflowableSettingsFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // no members to inject; only the component and fragment types are checked
            ReflowableSettingsFragmentInjector injector = (ReflowableSettingsFragmentInjector) generatedComponent();
            ReflowableSettingsFragment fragment = (ReflowableSettingsFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the wrapped context lets views created by this fragment reach its Hilt
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
