/*
 * Hooks into fragment attachment so that a web view fragment is wired to its owner as it attaches.
 */
package app.privadex;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewFragment;

/**
 * Gives each PrivaDexWebViewFragment passed in a listener that routes to the owning
 * PrivaDexFragment. Other fragment types are left unchanged.
 */
public final class PrivaDexFragmentListener implements FragmentOnAttachListener {
    public final PrivaDexFragment fragment;

    public PrivaDexFragmentListener(PrivaDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // The parameter named fragment shadows the field, so the owner is reached as this.fragment
        // below.
        if (fragment instanceof PrivaDexWebViewFragment) {
            final PrivaDexWebViewFragment webViewFragment = (PrivaDexWebViewFragment) fragment;
            // A new listener on each attach replaces any earlier one, so a recreated web view
            // fragment points at the current owner rather than a stale one.
            webViewFragment.listener = new PrivaDexWebListener(this.fragment);
        }
    }
}
