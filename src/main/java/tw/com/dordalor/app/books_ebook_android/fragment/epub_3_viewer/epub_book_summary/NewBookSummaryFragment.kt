package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import android.os.Bundle
import tw.com.dordalor.app.books_ebook_android.model.BookVO

/**
 * The summary page of [book] as the book info pager shows it: not the last-page prompt's copy, so
 * isOnLastPage is false (the view model needs both keys).
 */
fun newBookSummaryFragment(book: BookVO): EpubBookSummaryFragment =
    EpubBookSummaryFragment().apply {
        arguments = Bundle().apply {
            putParcelable(EpubBookSummaryViewModel.KEY_BOOK, book)
            putBoolean(EpubBookSummaryViewModel.KEY_IS_ON_LAST_PAGE, false)
        }
    }
