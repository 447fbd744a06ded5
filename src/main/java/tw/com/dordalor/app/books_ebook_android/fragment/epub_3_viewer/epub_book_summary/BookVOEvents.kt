package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import tw.com.dordalor.app.books_ebook_android.model.BookVO

/** A trial copy is what BookVO calls a preview (試閱). */
internal val BookVO.isTrial: Boolean
    get() = isPreview

/** The event_content of this screen's analytics events: the book's id. */
internal val BookVO.eventContent: String?
    get() = bookId
