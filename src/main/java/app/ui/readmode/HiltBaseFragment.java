package app.ui.readmode;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsFragment;

/**
 * Wraps the fragment's context and layout inflater in a Hilt FragmentContextWrapper and runs
 * injection once on attach.
 */
public abstract class HiltBaseFragment extends Fragment implements Q7.b_2 {
    /**
     * Volatile so the unlocked read in p() sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean wrapWithoutBaseContext;
    public boolean injected = false;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    @Override
    public final ViewModelProvider.Factory D() {
        return N7.a_2.b(this, super.D());
    }

    /**
     * Built only once; wrapWithoutBaseContext is computed from the same base context at that
     * moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            wrapWithoutBaseContext = K7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so null is returned unless
        // wrapWithoutBaseContext was set.
        if (super.getContext() == null && !wrapWithoutBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper is bound to the first activity; attaching again to a different activity
        // fails this check.
        AppUtil.checkState(
                contextWrapper == null ||
                    dagger.hilt.android.internal.managers.f_2.b(contextWrapper
                ) ==
                        activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContextWrapper();
        // The injected flag makes injection run once, whichever attach callback arrives first.
        if (!injected) {
            injected = true;
            // Resolve the injection entry point for this fragment
            ReadModeSettingsInjector injector = (ReadModeSettingsInjector) p();
            EpubReflowAbleReadModeSettingsFragment fragment = (EpubReflowAbleReadModeSettingsFragment) this;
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
            ReadModeSettingsInjector injector = (ReadModeSettingsInjector) p();
            EpubReflowAbleReadModeSettingsFragment fragment = (EpubReflowAbleReadModeSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the fragment's wrapper as their context.
        return inflater.cloneInContext(
                new ViewComponentManager$FragmentContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object p() {
        // Checked again under componentLock so concurrent callers create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.p();
    }
}
