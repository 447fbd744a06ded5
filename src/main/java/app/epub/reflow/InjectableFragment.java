/*
 * Base fragment that wires Hilt into LayoutSettingsFragment: it lazily builds a
 * FragmentComponentManager, wraps the host context so the component can be reached through it, and
 * hands that wrapper out through getContext and the layout inflater. Both onAttach overloads
 * create the wrapper and do a one-time component lookup guarded by fragmentInjected. View models
 * obtained with the default factory go through Hilt's fragment factory.
 */
package app.epub.reflow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.AppUtil;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.LayoutSettingsFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

/**
 * 可被注入依賴的 Fragment
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    // 建立 componentManager 時使用的鎖
    public final Object componentLock = new Object();

    /**
     * Wrapper around the host context; built once and never cleared in this class.
     */
    public ContextWrapper contextWrapper;

    /**
     * When true, getContext keeps returning the wrapper even after the base context has become
     * null.
     */
    public boolean injected;

    /**
     * Makes the component lookup in either onAttach overload happen at most once.
     */
    public boolean fragmentInjected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework factory so that view models obtained through the default factory can
        // be supplied by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the wrapper once and keeps it. injected keeps the FragmentGetContextFix.isFragmentGetContextFixDisabled result
     * for the base context at that moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and injected false there is nothing to wrap, so null is returned
        // instead of building a wrapper around null.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The wrapper is never rebuilt, so attaching to a different activity would leave it
        // pointing at the first one; this check fails in that case.
        AppUtil.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        // A subclass other than LayoutSettingsFragment fails here with a ClassCastException on its
        // first attach.
        if (!fragmentInjected) {
            fragmentInjected = true;

            // 取得元件並確認型別；此處沒有欄位需要注入
            FragmentComponent component = (FragmentComponent) generatedComponent();
            LayoutSettingsFragment fragment = (LayoutSettingsFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one does not check that the activity is unchanged.
        super.onAttach(context);
        ensureContextWrapper();
        if (!fragmentInjected) {
            fragmentInjected = true;

            // 取得元件並確認型別；此處沒有欄位需要注入
            FragmentComponent component = (FragmentComponent) generatedComponent();
            LayoutSettingsFragment fragment = (LayoutSettingsFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // 以包裝後的 Context 複製現有的 inflater
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped by the component manager, so they can reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids taking componentLock on every call; the locked check stops two
        // threads from each creating a manager.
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
