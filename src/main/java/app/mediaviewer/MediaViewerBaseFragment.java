/*
 * Hilt plumbing for the media viewer fragment: it wraps the fragment's context in a Hilt context
 * wrapper, builds the fragment component lazily under a lock, and routes default view model
 * creation through Hilt's fragment factory. getContext and the layout inflater both hand out the
 * wrapped context, and onAttach creates the wrapper and fetches the component once per instance.
 */
package app.mediaviewer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.dispatch.AppUtil;
import app.webdialog.ToastFragmentBase;
import app.webdialog.ViewModelBase;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

/** Hilt base class for {@link MediaViewerFragment}. */
public abstract class MediaViewerBaseFragment<State, ViewModel extends ViewModelBase<State>>
        extends ToastFragmentBase<State, ViewModel>
        implements GeneratedComponentManager<Object> {
    /**
     * Null until the first injectIfNeeded call, then kept for the fragment's life.
     */
    public ContextWrapper componentContext;

    /**
     * Read by getContext to decide whether a fragment with no base context still returns the
     * wrapper.
     */
    public boolean contextInjected;

    /**
     * volatile so that the unlocked first check in generatedComponent sees a manager fully built
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so the component is fetched only once even when both run.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context the wrapper is returned only if contextInjected is true; otherwise
        // the result is null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            injectIfNeeded();
            return componentContext;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Attaching again to a different activity fails here, because the wrapper still holds the
        // first context.
        AppUtil.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            final MediaViewerFragment self = (MediaViewerFragment) this;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            final MediaViewerFragment self = (MediaViewerFragment) this;
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the Hilt context wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock;
            // The second check under the lock keeps two threads from creating two managers.
            synchronized ((lock = componentLock)) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
