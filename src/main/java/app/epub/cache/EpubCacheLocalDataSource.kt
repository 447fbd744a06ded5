package app.epub.cache

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import java.io.File

/**
 * The EPUB cache of downloaded books under the cache folder: cleared as a whole or per book, page
 * lists and page texts written and read (through the app's cipher), media files decrypted into it,
 * and the media source factory that plays from it. EpubCacheDataSource has these calls in compiled
 * form, which Kotlin cannot implement.
 */
interface EpubCacheLocalDataSource {
    suspend fun clearAllFiles(): Result<Unit>

    suspend fun clearFilesByBookId(bookId: String): Result<Unit>

    suspend fun readPageListStr(bookId: String, chapterKey: String, landscape: Boolean, variantKey: String): Result<String>

    suspend fun writeCache(bookId: String, cacheKey: String, refresh: Boolean, language: String, sourceUrl: String, pages: ArrayList<*>): Result<Unit>

    suspend fun readPageText(bookId: String, chapterKey: String, landscape: Boolean, pageIndex: Int, variantKey: String): Result<String>

    suspend fun createOrGetMediaFile(bookId: String, file: File): Result<File>

    fun createSourceFactory(): DefaultMediaSourceFactory
}
