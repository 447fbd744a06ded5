/*
 * Gives a fragment its Hilt component and a component-aware context. generatedComponent creates
 * the FragmentComponentManager once under componentLock, and ensureComponentContext wraps the base
 * context once. getContext, onGetLayoutInflater and both onAttach overloads all read that wrapper.
 * The injected flag keeps the injection step to a single run per instance, even when both attach
 * overloads fire.
 */
package app.ui.hilt;

import app.dispatch.AppUtil;

import app.fragment.base.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

/**
 * Hilt base fragment. It builds its component lazily, wraps its context so views resolve through
 * this fragment, and marks itself injected on first attach. The casts below mean only
 * PrivaDexWebViewFragment may extend it; any other subclass throws ClassCastException on
 * attach.
 */
public abstract class HiltBaseFragment extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected;
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built manager, and the second check inside the lock stops two threads from each creating
        // one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            PrivaDexWebViewFragment fragment = (PrivaDexWebViewFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper means views inflated through this inflater get this fragment's
        // component context rather than the plain base context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the get-context fix is not disabled;
        // in every other case it returns the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.contextWrapper;
    }

    public final void ensureComponentContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is true when the get-context fix is disabled, which makes getContext keep
            // returning the wrapper after the base context is gone.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        boolean obj = true;
        // Passes when no wrapper exists yet or the wrapper's activity is this activity; a
        // re-attach to a different activity fails checkState with the message below.
        if (viewComponentManager$FragmentContextWrapper != null && FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) != activity) {
            obj = false;
        }
        AppUtil.checkState(obj, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            PrivaDexWebViewFragment fragment = (PrivaDexWebViewFragment) this;
            fragmentComponent.getClass();
        }
    }
}
