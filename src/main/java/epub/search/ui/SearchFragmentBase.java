/*
 * Base for the content search fragment that connects it to Hilt dependency injection. It wraps the
 * fragment's context and layout inflater in Hilt's context wrapper and creates the fragment
 * component lazily under a lock. It runs the injection step once, on whichever onAttach overload
 * is called first. View models obtained through the default factory go through Hilt's fragment
 * factory.
 */
package epub.search.ui;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.InsetsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class SearchFragmentBase extends InsetsFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Holds whether the get-context fix flag is disabled. When true, getContext keeps returning
     * the wrapper after the base context is gone; when false, it returns null then.
     */
    public boolean contextReady;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so the injection step runs only once per fragment
     * instance.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // Re-attaching to a different activity fails here, because the existing wrapper would
        // still point at the old one.
        AppUtil.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ContentSearchInjector injector = (ContentSearchInjector) generatedComponent();
        // The cast only succeeds when the concrete fragment is Epub3ContentSearchFragment; any
        // other subclass fails with ClassCastException.
        Epub3ContentSearchFragment fragment = (Epub3ContentSearchFragment) this;
        injector.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ContentSearchInjector injector = (ContentSearchInjector) generatedComponent();
        Epub3ContentSearchFragment fragment = (Epub3ContentSearchFragment) this;
        injector.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater get a context wrapped for this fragment rather than
        // the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
