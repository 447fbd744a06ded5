/*
 * Forwards a book id and file to createMediaFile and returns its Result unchanged.
 */
package domain.epub.cache

import localdata.LocalBookDataClearer
import java.io.File

class CreateOrGetMediaFileUseCase(
    private val mediaFileCreator: LocalBookDataClearer,
) {

    suspend operator fun invoke(bookId: String, file: File): Result<File> =
        mediaFileCreator.createMediaFile(bookId, file)
}
