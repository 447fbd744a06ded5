package app.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * volatile, together with the double-checked lock in generatedComponent(), ensures the manager is built only
     * once even when two threads call generatedComponent() first.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContextWrapper;
    public boolean contextInjected;

    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the wrapper was never injected;
        // otherwise it returns the wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initializeComponentContext();
            return componentContextWrapper;
        }
    }

    /**
     * This is called from {@link #onAttach(Activity)}, {@link #onAttach(Context)} and {@link #getContext()} to ensure the context is
     * initialized.
     */
    public final void initializeComponentContext() {
        // The wrapper is built once and later calls keep the first one. That is why onAttach checks that
        // the activity has not changed.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Ensures this is still associated with the same activity.
        boolean valid =
                componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity;
        Preconditions.checkState(
                valid,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        // The injected flag makes the injection step run at most once, even if both attach
        // callbacks fire.
        if (!injected) {
            injected = true;
            // 取得注入元件並確認目標 Fragment 型別
            SplashFragmentInjector injector = (SplashFragmentInjector) this.generatedComponent();
            SplashFragment fragment = (SplashFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        if (!injected) {
            injected = true;
            // 取得注入元件並確認目標 Fragment 型別
            SplashFragmentInjector injector = (SplashFragmentInjector) this.generatedComponent();
            SplashFragment fragment = (SplashFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context, so views inflated for this fragment get
        // the fragment-scoped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops a thread that waited on the lock from
        // creating a second manager.
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
