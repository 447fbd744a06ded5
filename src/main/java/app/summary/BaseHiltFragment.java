package app.summary;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment;

public abstract class BaseHiltFragment extends Fragment implements Q7.b_2 {

    public ViewComponentManager$FragmentContextWrapper componentContext;
    public boolean contextInjected;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory D() {
        return N7.a_2.b(this, super.D());
    }

    @Override
    public final void onAttach(Activity activity) {
        // the base callback only marks itself as called
        super.onAttach(activity);

        // The check passes when no wrapper exists yet, or when the value taken from the existing
        // wrapper is this same activity. A second attach with a different activity fails here.
        boolean baseContextMatches = componentContext == null || f_2.b(componentContext) == activity;
        String message = "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.";
        AppUtil.checkState(baseContextMatches, message);

        ensureHiltContext();
        // Both attach paths reach this block, so the flag makes the component lookup run only once
        // per fragment.
        if (!injected) {
            injected = true;
            FragmentComponent temp = (FragmentComponent) p();
            EpubBookSummaryFragment tempFragment = (EpubBookSummaryFragment) this;
            temp.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!injected) {
            injected = true;
            FragmentComponent temp = (FragmentComponent) p();
            EpubBookSummaryFragment tempFragment = (EpubBookSummaryFragment) this;
            temp.getClass();
        }
    }

    public final void ensureHiltContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager$FragmentContextWrapper(context, this);
            contextInjected = K7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and no injection yet, null is returned instead of wrapping a null
        // context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureHiltContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the fragment-scoped wrapper as their context.
        return inflater.cloneInContext(
                new ViewComponentManager$FragmentContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object p() {
        // Double-checked locking. The volatile field makes the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.p();
    }
}
