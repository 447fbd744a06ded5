/*
 * Passes its five arguments in order to readPageText, cfi included, and returns that
 * Result<String> unchanged without checks.
 */
package domain.epub.cache

import localdata.LocalBookDataClearer

class ReadPageTextUseCase(
    private val pageTextReader: LocalBookDataClearer,
) {

    suspend operator fun invoke(
        bookId: String,
        path: String,
        idRef: Boolean,
        cfi: Int,
        mIndentSize: String,
    ): Result<String> =
        pageTextReader.readPageText(bookId, path, idRef, cfi, mIndentSize)
}
