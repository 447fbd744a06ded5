/*
 * Hooks the book-info fragment into Hilt. It wraps the fragment's context in a component-aware
 * wrapper, creates the component manager lazily, and sends view-model creation through Hilt's
 * default factory. Both attach overloads build the wrapper and resolve the component once, guarded
 * by the injected flag. getContext and onGetLayoutInflater then hand out the wrapped context, so
 * inflated views can reach the component.
 */
package app.epub.info;

import app.dispatch.AppUtil;
import app.fragment.base.InsetsFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class EpubHiltFragmentBase extends InsetsFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set in ensureContextWrapper from the library flag; when true, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    public boolean hasContext;
    public boolean injected = false;
    /**
     * Created on first use by generatedComponent under componentLock; volatile so that a read
     * outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper only once, from the host context at that moment; later calls return
     * early, whatever the host context has become.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag captured in ensureContextWrapper says to
        // keep returning the wrapper.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // Fails if an existing wrapper belongs to a different activity, because that wrapper would
        // still point at the old activity.
        AppUtil.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag limits the component lookup to one run per instance, even if both attach
        // overloads run.
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // EpubComponent.
            EpubComponent component = (EpubComponent) generatedComponent();
            EpubBookInfoFragment fragment = (EpubBookInfoFragment) this;
            // Nothing is injected; the component is only resolved and checked.
            component.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            EpubComponent component = (EpubComponent) generatedComponent();
            EpubBookInfoFragment fragment = (EpubBookInfoFragment) this;
            // Nothing is injected; the component is only resolved and checked.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapped context lets views inflated for this fragment reach
        // the same component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first test skips the lock once the manager exists, and the
        // second test stops two racing threads from each creating one.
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
