package app.book.viewer;

import Ea.B_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltBaseFragment extends androidx.fragment.app.DialogFragment
        implements Q7.b_2 {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager$FragmentContextWrapper hiltContextWrapper;
    public boolean injected = false;
    public boolean contextWrapped;


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return N7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only before any wrapping has happened. After that, the wrapper is returned
        // even if the base context has gone.
        if (super.getContext() == null && !contextWrapped) {
            return null;
        }
        ensureContextWrapper();
        return hiltContextWrapper;
    }

    public final void ensureContextWrapper() {
        // Built at most once. The contextWrapped flag is taken from the base context at that same
        // moment.
        if (hiltContextWrapper == null) {
            Context context = super.getContext();

            hiltContextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);

            contextWrapped = K7.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = hiltContextWrapper;
        // Compares the activity behind an existing wrapper with the one being attached. The
        // message covers the case where they differ.
        B_2.i(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads can run, so this flag keeps injection to a single call. The cast
        // means only BookIntroFragment can extend this class; any other subclass fails there.
        if (!injected) {
            injected = true;
            ((BookIntroFragment_GeneratedInjector) p())
                    .accept((BookIntroFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((BookIntroFragment_GeneratedInjector) p())
                    .accept((BookIntroFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped for this fragment rather than the
        // plain activity context.
        return inflater.cloneInContext(
            new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object p() {
        // Double-checked locking. The field is volatile so another thread never sees a half-built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.p();
    }
}
