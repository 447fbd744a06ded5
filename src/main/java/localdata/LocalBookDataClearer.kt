package localdata

import java.io.File

/**
 * The EPUB cache of downloaded books: clearing it (all books or one), reading cached page text and
 * page lists, and the media files extracted from a book.
 */
interface LocalBookDataClearer {
    suspend fun clear(): Result<Unit>

    suspend fun clear(bookId: String): Result<Unit>

    suspend fun readPageText(
        bookId: String,
        path: String,
        idRef: Boolean,
        cfi: Int,
        mIndentSize: String,
    ): Result<String>

    suspend fun readPageList(
        bookId: String,
        path: String,
        idRef: Boolean,
        mIndentSize: String,
    ): Result<String>

    suspend fun createMediaFile(bookId: String, file: File): Result<File>

    /** Caches a page list (and its pages' texts) where readPageList and readPageText find it. */
    suspend fun writePageList(
        bookId: String,
        path: String,
        idRef: Boolean,
        mIndentSize: String,
        pageListStr: String,
        pageTexts: List<String>,
    ): Result<Unit>
}
