/*
 * Keeps a per-book cache of page lists, page texts and media files under the app's cache
 * directory, and stores every file encrypted through the injected CryptoHelper. Each public
 * operation takes the shared mutex and then switches to the IO dispatcher, so only one cache
 * operation runs at a time. Each operation returns its outcome as a Result, except that a
 * CancellationException is rethrown so that coroutine cancellation still propagates. Readers
 * rebuild the same folder path that the writers use, so the folder names must match exactly
 * between them.
 */
package app.epub.cache

import android.content.Context
import android.net.Uri
import app.crypto.ContextHolder
import app.crypto.CryptoHelper
import kotlin.io.deleteRecursively
import com.google.android.exoplayer2.upstream.DataSink
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import javax.crypto.CipherInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * The cryptography helper must decrypt what PageListCacheWriter and createOrGetMediaFile wrote.
 * Otherwise reads produce unreadable text.
 */
class EpubCacheLocalDataSourceImp(
    @JvmField val context: Context,
    @JvmField val cipherProvider: CryptoHelper,
    val storage: ContextHolder
): EpubCacheLocalDataSource {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * This factory is created lazily on the first createSourceFactory call. The same instance is
     * returned from then on.
     */
    private val playerDataSourceFactory: com.google.android.exoplayer2.source.DefaultMediaSourceFactory by lazy {
        com.google.android.exoplayer2.source.DefaultMediaSourceFactory(CachedDataSourceFactory(this))
    }
    /**
     * This mutex is shared by every suspend operation here. A delete can therefore never run while
     * a read or write is in progress, and the reverse also holds.
     */
    private val mutex = Mutex()
    override suspend fun clearAllFiles(): Result<Unit> = mutex.withLock {
        withContext(ioDispatcher) {
            runCatching {
                val rootFolder = File(storage.context.cacheDir, "app_cache_a02da9627e4147899deb187550b1efb6")
                val bookDirectory = File(rootFolder, "book")
                // deleteRecursively returns a Boolean that is ignored here. A partial delete still
                // yields success unless it throws.
                bookDirectory.deleteRecursively()
                Unit
            }.onFailure { error ->
                if (error is CancellationException) throw error
            }
        }
    }
    override suspend fun clearFilesByBookId(bookId: String): Result<Unit> = mutex.withLock {
        withContext(ioDispatcher) {
            runCatching {
                val rootFolder = File(storage.context.cacheDir, "app_cache_a02da9627e4147899deb187550b1efb6")
                val bookDirectory = File(rootFolder, "book")
                // bookId is used directly as a folder name, so every file for a book lives under
                // book/bookId.
                val requestedDirectory = File(bookDirectory, bookId)
                requestedDirectory.deleteRecursively()
                Unit
            }.onFailure { error ->
                if (error is CancellationException) throw error
            }
        }
    }
    /**
     * Reads the decrypted page list string from
     * book/bookId/page_list/orientation/chapterKey/variantKey/page_list_str. A missing file
     * produces a failed Result, not an empty string.
     */
    override suspend fun readPageListStr(bookId: String, chapterKey: String, landscape: Boolean, variantKey: String): Result<String> = mutex.withLock {
        withContext(ioDispatcher) {
            runCatching {
                val rootFolder = File(storage.context.cacheDir, "app_cache_a02da9627e4147899deb187550b1efb6")
                val bookDirectory = File(rootFolder, "book")
                val requestedDirectory = File(bookDirectory, bookId)
                val mainDirectory = File(requestedDirectory, "page_list")
                // Portrait and landscape layouts are cached separately because the orientation is
                // part of the path.
                val orientationFolder = if (landscape) "landscape" else "portrait"
                val orientationDirectory = File(mainDirectory, orientationFolder)
                val chapterDirectory = File(orientationDirectory, chapterKey)
                val variantFolder = File(chapterDirectory, variantKey)
                val rawFile = File(variantFolder, "page_list_str")
                val fileInputStream = FileInputStream(rawFile)
                val decryptCipher = cipherProvider.createDecryptCipher()
                // The stream decrypts as it reads, and use closes the reader together with the
                // streams beneath it.
                InputStreamReader(CipherInputStream(fileInputStream, decryptCipher)).use { reader ->
                    reader.readText()
                }
            }.onFailure { error ->
                if (error is CancellationException) throw error
            }
        }
    }
    /**
     * The writing is done by PageListCacheWriter, which receives this instance. pages is cast to a
     * List of String, so its elements are expected to be strings.
     */
    override suspend fun writeCache(bookId: String, cacheKey: String, refresh: Boolean, language: String, sourceUrl: String, pages: ArrayList<*>): Result<Unit> = mutex.withLock {
        @Suppress("UNCHECKED_CAST")
        withContext(ioDispatcher) { PageListCacheWriter(this@EpubCacheLocalDataSourceImp, bookId, refresh, cacheKey, language, pages as List<String>, sourceUrl)() }
    }
    /**
     * Reads the text of one page from the same folder as readPageListStr. For example, landscape
     * with pageIndex 3 reads book/bookId/page_list/landscape/chapterKey/variantKey/page_text_3.
     */
    override suspend fun readPageText(bookId: String, chapterKey: String, landscape: Boolean, pageIndex: Int, variantKey: String): Result<String> = mutex.withLock {
        withContext(ioDispatcher) {
            runCatching {
                val rootFolder = File(storage.context.cacheDir, "app_cache_a02da9627e4147899deb187550b1efb6")
                val bookDirectory = File(rootFolder, "book")
                val requestedDirectory = File(bookDirectory, bookId)
                val mainDirectory = File(requestedDirectory, "page_list")
                val orientationFolder = if (landscape) "landscape" else "portrait"
                val orientationDirectory = File(mainDirectory, orientationFolder)
                val chapterDirectory = File(orientationDirectory, chapterKey)
                val variantFolder = File(chapterDirectory, variantKey)
                val rawFile = File(variantFolder, "page_text_$pageIndex")
                val fileInputStream = FileInputStream(rawFile)
                val decryptCipher = cipherProvider.createDecryptCipher()
                InputStreamReader(CipherInputStream(fileInputStream, decryptCipher)).use { reader ->
                    reader.readText()
                }
            }.onFailure { error ->
                if (error is CancellationException) throw error
            }
        }
    }
    /**
     * Returns a cached copy of file. The copy is created only on the first request: the source is
     * decrypted and then re-encrypted into the cache. Later calls find the file already there and
     * return it without reading the source again.
     */
    override suspend fun createOrGetMediaFile(bookId: String, file: File): Result<File> = mutex.withLock {
        withContext(ioDispatcher) {
            val rootFolder = File(storage.context.cacheDir, "app_cache_a02da9627e4147899deb187550b1efb6")
            val bookDirectory = File(rootFolder, "book")
            val requestedDirectory = File(bookDirectory, bookId)
            val mainDirectory = File(requestedDirectory, "media")
            // The source file's path is placed under the book's media folder, so different source
            // files get different cache files.
            val cacheFile = File(mainDirectory, file.path)
            runCatching {
                // An existing cache file is assumed to be complete. Cleanup on failure deletes
                // partial files, which keeps this check meaningful.
                if (!cacheFile.exists()) {
                    cacheFile.parentFile?.mkdirs()
                    val fileInputStream = FileInputStream(file)
                    val decryptCipher = cipherProvider.createDecryptCipher()
                    CipherInputStream(fileInputStream, decryptCipher).use { cipherInputStream ->
                        // Writes the decrypted source into the cache file through a sink keyed with the secret key
                        val writer: DataSink = AesCipherDataSink(cipherProvider.getSecretKey(), object : DataSink {
                            // This field stays null until open is called. A write or close before
                            // open does nothing.
                            private var fileOutputStream: FileOutputStream? = null
                            override fun close() {
                                fileOutputStream?.close()
                            }
                            override fun write(buffer: ByteArray, offset: Int, length: Int) {
                                fileOutputStream?.write(buffer, offset, length)
                            }
                            override fun open(dataSpec: com.google.android.exoplayer2.upstream.DataSpec) {
                                val uri = dataSpec.uri
                                // Only file URIs are accepted, matching the Uri.fromFile call
                                // below.
                                require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
                                val path = requireNotNull(uri.path) { "Uri path is null: $uri" }
                                val temporary = File(path)
                                fileOutputStream = FileOutputStream(temporary)
                            }
                        })
                        try {
                            // Opening the sink with the cache file URI makes the inner sink create
                            // that file.
                            writer.open(com.google.android.exoplayer2.upstream.DataSpec(Uri.fromFile(cacheFile)))
                            val buffer = ByteArray(8192)
                            while (true) {
                                // yield lets cancellation take effect between 8192-byte chunks.
                                // The CancellationException it throws reaches onFailure below.
                                yield()
                                val read = cipherInputStream.read(buffer)
                                // read returns -1 at end of stream, which ends the copy.
                                if (read <= 0) break
                                writer.write(buffer, 0, read)
                            }
                        } finally {
                            // The sink is closed in finally, so the output stream is released even
                            // when reading fails.
                            writer.close()
                        }
                    }
                }
                cacheFile
            }.onFailure { error ->
                cacheFile.delete()
                // Before this rethrow, the partial cache file has already been deleted. The next
                // call therefore rebuilds it instead of returning a truncated file.
                if (error is CancellationException) throw error
            }
        }
    }
    /**
     * This returns the shared lazily built factory, not a new one.
     */
    override fun createSourceFactory(): com.google.android.exoplayer2.source.DefaultMediaSourceFactory {
        return playerDataSourceFactory
    }
}
