package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import android.os.Bundle
import tw.com.dordalor.app.books_ebook_android.model.BookVO

/**
 * The summary of [book] as a tab of the book info; it is not the prompt of the last page.
 */
fun newBookSummaryFragment(book: BookVO): EpubBookSummaryFragment =
    EpubBookSummaryFragment().apply {
        arguments = Bundle().apply {
            putParcelable("EpubBookSummaryViewModel.KEY_BOOK", book)
            putBoolean("EpubBookSummaryViewModel.KEY_IS_ON_LAST_PAGE", false)
        }
    }
