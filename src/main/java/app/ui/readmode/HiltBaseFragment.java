/*
 * Gives a fragment Hilt's component and context wiring. The context it returns, and the one its
 * layout inflater uses, are wrappers bound to this fragment, and the component manager is built
 * lazily on first request. Injection happens once, on whichever onAttach overload runs first, by
 * fetching the component as ReadModeSettingsInjector; this must be an
 * EpubReflowAbleReadModeSettingsFragment or that cast throws.
 */
package app.ui.readmode;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked read in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    public boolean wrapWithoutBaseContext;
    /**
     * Set on the first onAttach so that the second overload does not repeat injection.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Made once from the base context; later calls keep the first wrapper and flag even if the
     * base context has changed since.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wrapWithoutBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context null comes back unless the fix flag is set, in which case the
        // existing wrapper, or a newly made one, is returned.
        if (super.getContext() == null && !wrapWithoutBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds on the first attach, when no wrapper exists yet, or when the
        // existing wrapper belongs to this same activity.
        AppUtil.checkState(
                contextWrapper == null ||
                    FragmentComponentManager.findActivity(contextWrapper
                ) ==
                        activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Resolve the injection entry point for this fragment
            ReadModeSettingsInjector injector = (ReadModeSettingsInjector) generatedComponent();
            EpubReflowAbleReadModeSettingsFragment fragment = (EpubReflowAbleReadModeSettingsFragment) this;
            // getClass throws NullPointerException if the component is null; nothing else is
            // injected here.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Resolve the injection entry point for this fragment
            ReadModeSettingsInjector injector = (ReadModeSettingsInjector) generatedComponent();
            EpubReflowAbleReadModeSettingsFragment fragment = (EpubReflowAbleReadModeSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager is built, and
        // the second check inside stops two threads from each creating one.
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
