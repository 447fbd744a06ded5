/*
 * Keeps each book's files under the app's files directory at download/book/<bookId> and wraps
 * streams in ciphers made by the crypto helper. The two delete methods run on the IO dispatcher
 * inside runCatching, so errors come back as a failed Result rather than a throw.
 */
package app.valritia

import app.crypto.ContextHolder
import app.crypto.CryptoHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream

class EpubFilesLocalDataSourceImp(
    private val cipherProvider: CryptoHelper,
    private val appStorage: ContextHolder,
) : EpubFilesLocalDataSource {
    private val ioDispatcher = Dispatchers.IO

    override suspend fun clearAllFiles(): Result<Unit> = runCatching<Unit> {
        withContext(ioDispatcher) {
            val baseDir = File(appStorage.context.filesDir, "download")
            val bookDir = File(baseDir, "book")
            bookDir.deleteRecursively()
        }
    }.onFailure {
        // Cancellation must propagate instead of being wrapped in the result
        if (it is CancellationException) throw it
    }

    override suspend fun clearFilesByBookId(bookId: String): Result<Unit> = runCatching<Unit> {
        withContext(ioDispatcher) {
            // The "encrypted file" is the book's whole directory, so this removes every file
            // stored for that book.
            val fileStoreDir = getEncryptedFile(bookId)
            fileStoreDir.deleteRecursively()
        }
    }.onFailure {
        if (it is CancellationException) throw it
    }

    override fun openDecryptedStream(stream: FileInputStream): CipherInputStream {
        // A fresh decrypt cipher is requested on each call, so each stream gets its own cipher.
        return CipherInputStream(stream, cipherProvider.createDecryptCipher())
    }

    override fun openEncryptedStream(stream: OutputStream): CipherOutputStream {
        return CipherOutputStream(stream, cipherProvider.createEncryptCipher())
    }

    override fun getEncryptedFile(bookId: String): File {
        return File(File(File(appStorage.context.filesDir, "download"), "book"), bookId)
    }

    override fun getPlainFile(bookId: String): File {
        // The cover sits inside the book's directory, so clearFilesByBookId also deletes it.
        return File(getEncryptedFile(bookId), "book_cover.jpg")
    }
}
