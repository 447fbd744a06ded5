/*
 * Builds a topic list fragment whose arguments carry the book and its topics under the keys
 * EpubTopicListViewModel defines, so the fragment can read them again after recreation.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list

import android.os.Bundle
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO

/**
 * The table of contents [topicList] of [book].
 */
fun newTopicListFragment(book: BookVO, topicList: List<EpubTopicVO>): EpubTopicListFragment =
    EpubTopicListFragment().apply {
        arguments = Bundle().apply {
            putParcelable(EpubTopicListViewModel.KEY_BOOK, book)
            // putParcelableArrayList takes an ArrayList, so the list is copied into one.
            putParcelableArrayList(EpubTopicListViewModel.KEY_TOPIC_LIST, ArrayList(topicList))
        }
    }
