/*
 * Adds Hilt dependency-injection plumbing to a bottom-sheet fragment. It wraps the fragment's
 * context, returns Hilt's view-model factory, and creates a FragmentComponentManager lazily.
 * getContext, both onAttach overloads and onGetLayoutInflater route through a Hilt context
 * wrapper, so callers and inflated views see that wrapper. The injected flag makes the one-time
 * component step run once per instance, whichever onAttach overload fires first.
 */
package app.ui;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class HiltFragment extends BaseBottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix. When true, getContext keeps returning the wrapper even after
     * the base context is gone.
     */
    public boolean hiltContextReady;
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final Context getContext() {
        // Before attach there is neither a base context nor a readiness flag, so null is returned.
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    public final void ensureContextWrapper() {
        // Created once and reused afterwards, which is why onAttach checks that a later attach
        // comes from the same activity.
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapped = contextWrapper;
        // Fails when a wrapper kept from an earlier attach belongs to a different activity.
        AppUtil.checkState(
                contextWrapped == null ||
                        FragmentComponentManager.findActivity(contextWrapped) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected here; only the component and fragment types are checked.
            BaseFragment_GeneratedInjector injector = (BaseFragment_GeneratedInjector) generatedComponent();
            EpubTTSControllerFragment fragment = (EpubTTSControllerFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected here; only the component and fragment types are checked.
            BaseFragment_GeneratedInjector injector = (BaseFragment_GeneratedInjector) generatedComponent();
            EpubTTSControllerFragment fragment = (EpubTTSControllerFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone of the inflater bound to a Hilt wrapper, so inflated views get
        // the Hilt-aware context.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this)
        );
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null test inside the lock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            final Object lockObject = componentLock;
            synchronized (lockObject) {
                if (componentManager == null) {
                    componentManager =
                            new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
