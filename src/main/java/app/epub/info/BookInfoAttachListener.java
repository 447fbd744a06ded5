/*
 * Installs a click listener on topic-list fragments as they attach. The fragment manager calls
 * this listener for each child it attaches, and for an EpubTopicListFragment it sets a listener
 * built around the stored book-info fragment. A topic list that attached before this listener was
 * registered is not given a listener by it.
 */
package app.epub.info;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list.EpubTopicListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BookInfoAttachListener implements FragmentOnAttachListener {
    public final EpubBookInfoFragment bookInfoFragment;

    public BookInfoAttachListener(EpubBookInfoFragment bookInfoFragment) {
        this.bookInfoFragment = bookInfoFragment;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        EpubBookInfoFragment bookInfoFragment = this.bookInfoFragment;
        Intrinsics.checkNotNullParameter(bookInfoFragment, "this$0");
        Intrinsics.checkNotNullParameter(fragmentManager, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Other fragment types pass through unchanged; the null checks above throw before this
        // point if any argument is null.
        if (fragment instanceof EpubTopicListFragment) {
            ((EpubTopicListFragment) fragment).topicListener = new EpubBookInfoFragment.TopicClickListener(bookInfoFragment);
        }
    }
}
