package app.splash;

import Ea.B_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

public abstract class BaseHiltFragment extends Fragment implements Q7.b_2 {

    /**
     * volatile, together with the double-checked lock in p(), ensures the manager is built only
     * once even when two threads call p() first.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager$FragmentContextWrapper componentContextWrapper;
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
     * This is called from {@link #c1(Activity)}, {@link #d1(Context)} and {@link #getContext()} to ensure the context is
     * initialized.
     */
    public final void initializeComponentContext() {
        // The wrapper is built once and later calls keep the first one. That is why c1 checks that
        // the activity has not changed.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = K7.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Ensures this is still associated with the same activity.
        boolean valid =
                componentContextWrapper == null || f_2.b(componentContextWrapper) == activity;
        B_2.i(
                valid,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        // The injected flag makes the injection step run at most once, even if both attach
        // callbacks fire.
        if (!injected) {
            injected = true;
            // 取得注入元件並確認目標 Fragment 型別
            SplashFragmentInjector injector = (SplashFragmentInjector) this.p();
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
            SplashFragmentInjector injector = (SplashFragmentInjector) this.p();
            SplashFragment fragment = (SplashFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context, so views inflated for this fragment get
        // the fragment-scoped context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object p() {
        // The second null check inside the lock stops a thread that waited on the lock from
        // creating a second manager.
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }

        return this.componentManager.p();
    }


    @Override
    public final ViewModelProvider.Factory D() {
        return N7.a_2.b(this, super.D());
    }
}
