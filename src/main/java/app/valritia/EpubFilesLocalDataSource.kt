package app.valritia

import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream

/**
 * The downloaded EPUB files under files/download/book: cleared as a whole or per book, read and
 * written through the app's cipher, and located per book (the book's folder and its cover).
 * EncryptedFileStore has the same calls in compiled form, which Kotlin cannot implement.
 */
interface EpubFilesLocalDataSource {
    suspend fun clearAllFiles(): Result<Unit>

    suspend fun clearFilesByBookId(bookId: String): Result<Unit>

    fun openDecryptedStream(stream: FileInputStream): CipherInputStream

    fun openEncryptedStream(stream: OutputStream): CipherOutputStream

    fun getEncryptedFile(bookId: String): File

    fun getPlainFile(bookId: String): File
}
