/*
 * The mode given to the constructor fixes which class the host is cast to on every attach. A host
 * that is not of that class fails with a ClassCastException as soon as any child fragment
 * attaches.
 */
package app.fragment.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import app.dialog.TextDialogFragment;
import app.home.EventObserver;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment;

/**
 * Mode 0 forwards attached child fragments to a {@link ViewModelStatePanelFragment};
 * any other mode lets an {@link Epub3WebViewFragment} observe its text dialogs.
 */
public final class PanelAttachListener implements FragmentOnAttachListener {
    public final int mode;
    public final InsetsFragment host;

    public PanelAttachListener(InsetsFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onAttachFragment(
        @NonNull FragmentManager fragmentManager,
        @NonNull Fragment fragment
    ) {
        switch (mode) {
            case 0: {
                ((ViewModelStatePanelFragment<?, ?>) host).onChildFragmentAttached(fragment);
                return;
            }
            default: {
                // Every mode other than 0, for example 1 or 7, lands here. Each child that is not
                // a TextDialogFragment is ignored.
                Epub3WebViewFragment webViewFragment = (Epub3WebViewFragment) host;
                // The web view fragment is both the lifecycle owner and the observer's target, so
                // the subscription ends when that fragment is destroyed.
                if (fragment instanceof TextDialogFragment) {
                    ((TextDialogFragment) fragment).observeState(webViewFragment, new EventObserver(4, webViewFragment));
                }
                return;
            }
        }
    }
}
