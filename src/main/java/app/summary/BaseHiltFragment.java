/*
 * Supplies Hilt dependency plumbing to a fragment: it wraps the fragment's context and layout
 * inflater with Hilt wrappers, builds the fragment component lazily, and routes view model
 * creation through Hilt's default factory. Both attach callbacks create the wrapped context and
 * run the inject step once, guarded by the injected flag.
 */
package app.summary;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.components.FragmentComponent;
import android.content.ContextWrapper;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public boolean contextInjected;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        // the base callback only marks itself as called
        super.onAttach(activity);

        // A wrapper created earlier must belong to the activity now attaching; otherwise
        // checkState fails with the message below.
        boolean baseContextMatches = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        String message = "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.";
        AppUtil.checkState(baseContextMatches, message);

        ensureHiltContext();
        // The flag limits the inject step to one run even when both onAttach overloads fire; the
        // getClass call throws if the component is null, and the cast fails for any subclass other
        // than EpubBookSummaryFragment.
        if (!injected) {
            injected = true;
            FragmentComponent temp = (FragmentComponent) generatedComponent();
            EpubBookSummaryFragment tempFragment = (EpubBookSummaryFragment) this;
            temp.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!injected) {
            injected = true;
            FragmentComponent temp = (FragmentComponent) generatedComponent();
            EpubBookSummaryFragment tempFragment = (EpubBookSummaryFragment) this;
            temp.getClass();
        }
    }

    public final void ensureHiltContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // When the fix is disabled this is true, and getContext keeps returning the wrapper
            // after the base context is gone; otherwise getContext returns null then.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureHiltContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the Hilt wrapper as their context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: only one manager is ever built, and later
        // calls skip the lock.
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
