/*
 * Listens for fragments attached to a fragment manager. For text dialogs only, it connects the
 * dialog's state to an observer built for the owning summary fragment, and every other fragment is
 * ignored.
 */
package app.summary;

import viewer.ActivityEventObserver;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.TextDialogFragment;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment;

public final class SummaryFragmentAttachListener implements FragmentOnAttachListener {

    /**
     * Passed both as the first argument to observeState and into the observer.
     */
    public final EpubBookSummaryFragment owner;

    public SummaryFragmentAttachListener(final EpubBookSummaryFragment summaryFragment) {
        this.owner = summaryFragment;
    }

    @Override
    public final void onAttachFragment(final FragmentManager fragmentManager, final Fragment fragment) {
        if (fragment instanceof TextDialogFragment)
            ((TextDialogFragment) fragment).observeState(this.owner, new ActivityEventObserver(4, this.owner));
    }
}
