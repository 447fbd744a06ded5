/*
 * Supplies Hilt wiring for NoteListFragment. It wraps the fragment's context in a component-aware
 * ContextWrapper, creates the FragmentComponentManager lazily, and marks the fragment injected on
 * its first attach. getContext, onAttach and onGetLayoutInflater all go through
 * ensureContextWrapper, so the wrapper is built once from the first base context and then reused.
 */
package app.notelist;

import app.dispatch.AppUtil;
import app.fragment.base.InsetsFragment;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltFragment extends InsetsFragment implements GeneratedComponentManager<Object> {

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, and becomes the factory ViewModelProvider uses for
        // this fragment when none is passed.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper contextWrapper;
    public boolean contextInjected;

    /**
     * Runs only while no wrapper exists; the flag is read from the same base context at that
     * moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag was set when the wrapper was built; otherwise
        // it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // A fragment re-attached to a new activity would keep a wrapper around the old one;
        // checkState fails in that case with the given message.
        AppUtil.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        // The injected flag keeps this block to a single run, even when both onAttach overloads
        // are called for the same attach.
        if (!injected) {
            injected = true;
            NoteListFragmentInjector injector = (NoteListFragmentInjector) generatedComponent();
            NoteListFragment fragment = (NoteListFragment) this;
            // null check on the injector
            injector.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            NoteListFragmentInjector injector = (NoteListFragmentInjector) generatedComponent();
            NoteListFragment fragment = (NoteListFragment) this;
            // null check on the injector
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater see the component-aware wrapper as their
        // context rather than the plain one.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final Object componentLock = new Object();
    /**
     * The field is volatile so that a manager set inside the lock is seen fully built by threads
     * that read it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // double-checked locking
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public boolean injected = false;
}
