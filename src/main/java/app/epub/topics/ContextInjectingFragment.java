/*
 * Gives a fragment Hilt wiring: its context is wrapped in a component-aware ContextWrapper, one
 * FragmentComponentManager is created lazily, and view models come from Hilt's default factory
 * layered over the fragment's own. Either onAttach overload builds the wrapper and runs the
 * one-time injection step, after which getContext and onGetLayoutInflater hand out the wrapped
 * context. The injection step casts the component to FragmentInjector and this to
 * EpubTopicListFragment, so an instance of any other subclass fails with ClassCastException on its
 * first attach.
 */
package app.epub.topics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list.EpubTopicListFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;

public abstract class ContextInjectingFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContextWrapper and then kept, so after a detach getContext can still
     * return it.
     */
    public ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix reports the fix disabled; getContext then returns the
     * wrapper even while the base context is null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check in generatedComponent() never sees a manager that is only partly built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager so concurrent first calls to generatedComponent build
     * only one manager.
     */
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so the injection step runs at most once per instance, even
     * if both overloads are called.
     */
    public boolean injectedOnce = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call, while the wrapper is still null, builds it and reads the flag, so the
     * flag reflects the context present at that moment.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and the flag is false; otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must resolve to the same activity; a null wrapper means
        // this is the first attach, and the check passes.
        boolean checkState = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injectedOnce) {
            injectedOnce = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            EpubTopicListFragment fragment = (EpubTopicListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not check that a reattach uses the same
        // activity.
        initContextWrapper();
        if (!injectedOnce) {
            injectedOnce = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            EpubTopicListFragment fragment = (EpubTopicListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapped context makes views inflated through this inflater see the
        // component-aware context rather than the plain one.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two threads that both saw null from each
                // building a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
