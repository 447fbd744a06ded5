/*
 * Supplies Hilt's per-fragment setup for EpubBookmarkActionsFragment. The context it returns is
 * wrapped by FragmentComponentManager, its component is built lazily, and its view-model factory
 * and layout inflater go through Hilt. inject creates the wrapper once, on the first attach or the
 * first getContext call. Both onAttach overloads mark the fragment injected on their first run.
 * generatedComponent shares one FragmentComponentManager, guarded by a lock.
 */
package app.reader.ui2;

import app.fragment.base.EdgeToEdgeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is made. When true, getContext keeps
     * returning the wrapper even after the underlying context is gone.
     */
    public boolean hasContextWrapper;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment is detached and the context fix is not disabled.
        // Otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.hasContextWrapper) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    public final void inject() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // A retained fragment reattached to another activity would keep a wrapper bound to the old
        // one, so a mismatch throws instead of reusing that wrapper.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            // No members to inject; only the component and fragment types are checked.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            EpubBookmarkActionsFragment fragment = (EpubBookmarkActionsFragment) this;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            // No members to inject; only the component and fragment types are checked.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            EpubBookmarkActionsFragment fragment = (EpubBookmarkActionsFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt wrapper, so views inflated for this fragment see
        // that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while the manager is still null.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
