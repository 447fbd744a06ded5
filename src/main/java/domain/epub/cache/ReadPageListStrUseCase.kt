/*
 * Passes its four arguments in order to readPageList and returns that Result<String> unchanged,
 * adding no checks.
 */
package domain.epub.cache

import localdata.LocalBookDataClearer

class ReadPageListStrUseCase(
    private val pageListReader: LocalBookDataClearer,
) {

    suspend operator fun invoke(
        bookId: String,
        path: String,
        idRef: Boolean,
        mIndentSize: String,
    ): Result<String> =
        pageListReader.readPageList(bookId, path, idRef, mIndentSize)
}
