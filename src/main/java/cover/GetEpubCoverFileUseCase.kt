package cover

import app.files.FileRepository
import java.io.File

/**
 * The cover picture of a downloaded EPUB book: the plain file that the EPUB files repository keeps
 * beside the book's encrypted files (it may not exist).
 */
class GetEpubCoverFileUseCase(
    private val epubFilesRepository: FileRepository,
) {

    operator fun invoke(bookId: String): File = epubFilesRepository.getTempFile(bookId)
}
