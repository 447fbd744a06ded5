package app.ui.readmode;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.c0_2;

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
    public final c0_2.b_2 D() {
        return N7.a_2.b(this, super.D());
    }

    /**
     * Built only once; wrapWithoutBaseContext is computed from the same base context at that
     * moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    new ViewComponentManager$FragmentContextWrapper(super.M0(), this);
            wrapWithoutBaseContext = K7.a_2.a(super.M0());
        }
    }

    @Override
    public final Context M0() {
        // Before attach there is no base context, so null is returned unless
        // wrapWithoutBaseContext was set.
        if (super.M0() == null && !wrapWithoutBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void c1(Activity activity) {
        B0 = true;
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
    public final void d1(Context context) {
        super.d1(context);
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
    public final LayoutInflater l1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.l1(savedInstanceState);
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
