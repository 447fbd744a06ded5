/*
 * Hooks fragment attachment so that a delete-bookmark prompt gets its confirm action wired to the
 * bookmark actions fragment. On every attach it checks for a TextDialogFragment with the prompt's
 * tag. On a match, it sets a BookmarkEventObserver of mode 3, bound to that fragment, as the
 * confirm listener. Other fragments and tags are ignored.
 */
package app.reader.ui2;

import viewer.BookmarkEventObserver;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.TextDialogFragment;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment;

public final class BookmarkActionsFragmentListener implements FragmentOnAttachListener {
    public final EpubBookmarkActionsFragment bookmarkActions;

    public BookmarkActionsFragmentListener(EpubBookmarkActionsFragment epubBookmarkActionsFragment) {
        this.bookmarkActions = epubBookmarkActionsFragment;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        EpubBookmarkActionsFragment epubBookmarkActionsFragment = this.bookmarkActions;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(fragmentManager, "<anonymous parameter 0>");
        if (fragment instanceof TextDialogFragment) {
            TextDialogFragment textDialogFragment = (TextDialogFragment) fragment;
            String tag = textDialogFragment.getTag();
            // The hash comparison is a quick precheck; equals still decides, and a null tag never
            // matches.
            if (tag != null && tag.hashCode() == -2036806995 && tag.equals("EpubBookmarkActionsFragment.TAG_PROMPT_TO_DELETE_BOOKMARK")) {
                textDialogFragment.setOnConfirmListener(epubBookmarkActionsFragment, new BookmarkEventObserver(3, epubBookmarkActionsFragment));
            }
        }
    }
}
