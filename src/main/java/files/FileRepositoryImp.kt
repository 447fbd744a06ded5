/*
 * Maps each file repository call onto the local EPUB file source, with no logic of its own. The
 * two clearing calls are written against a raw continuation: each starts a suspend lambda on the
 * caller's continuation and returns either its Result or the suspension marker.
 */
package files

import app.files.FileRepository
import app.valritia.EpubFilesLocalDataSource
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The EPUB files repository: every call goes to the local data source of the downloaded EPUB files
 * (the key is the book id).
 */
class FileRepositoryImp(
    private val epubFilesLocalDataSource: EpubFilesLocalDataSource,
) : FileRepository {

    override fun fetchList(info: Continuation<in Result<Unit>>): Any? =
        suspend { epubFilesLocalDataSource.clearAllFiles() }.startCoroutineUninterceptedOrReturn(info)

    /**
     * Clears only the files stored under this one book id.
     */
    override fun fetchByKey(key: String, info: Continuation<in Result<Unit>>): Any? =
        suspend { epubFilesLocalDataSource.clearFilesByBookId(key) }.startCoroutineUninterceptedOrReturn(info)

    /**
     * Reads are wrapped for decryption and writes for encryption, around the stream the caller
     * opened.
     */
    override fun wrapInput(fileInputStream: FileInputStream): InputStream =
        epubFilesLocalDataSource.openDecryptedStream(fileInputStream)

    override fun wrapOutput(fileOutputStream: OutputStream): OutputStream =
        epubFilesLocalDataSource.openEncryptedStream(fileOutputStream)

    /**
     * For the same key, getFile gives the encrypted file and getTempFile the plain one.
     */
    override fun getFile(key: String): File = epubFilesLocalDataSource.getEncryptedFile(key)

    override fun getTempFile(key: String): File = epubFilesLocalDataSource.getPlainFile(key)
}
