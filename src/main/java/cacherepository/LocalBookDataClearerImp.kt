/*
 * Adapts the EPUB cache data source to the LocalBookDataClearer contract. Each override passes its
 * arguments through unchanged and returns the data source's Result as it is, so a failure reaches
 * the caller as a failed Result and is not caught here.
 */
package cacherepository

import app.epub.cache.EpubCacheLocalDataSource
import java.io.File
import localdata.LocalBookDataClearer

/**
 * The EPUB cache repository: every call goes to the local cache data source.
 */
class LocalBookDataClearerImp(
    private val epubCacheLocalDataSource: EpubCacheLocalDataSource,
) : LocalBookDataClearer {

    /**
     * The two clear overloads differ only by arity: no argument maps to clearAllFiles, a bookId
     * maps to clearFilesByBookId.
     */
    override suspend fun clear(): Result<Unit> = epubCacheLocalDataSource.clearAllFiles()

    override suspend fun clear(bookId: String): Result<Unit> =
        epubCacheLocalDataSource.clearFilesByBookId(bookId)

    override suspend fun readPageText(
        bookId: String,
        path: String,
        idRef: Boolean,
        cfi: Int,
        mIndentSize: String,
    ): Result<String> = epubCacheLocalDataSource.readPageText(bookId, path, idRef, cfi, mIndentSize)

    /**
     * Maps to readPageListStr. It takes the same bookId, path, idRef and mIndentSize that
     * writePageList is given, but no cfi.
     */
    override suspend fun readPageList(
        bookId: String,
        path: String,
        idRef: Boolean,
        mIndentSize: String,
    ): Result<String> = epubCacheLocalDataSource.readPageListStr(bookId, path, idRef, mIndentSize)

    override suspend fun createMediaFile(bookId: String, file: File): Result<File> =
        epubCacheLocalDataSource.createOrGetMediaFile(bookId, file)

    /**
     * ArrayList(pageTexts) copies the caller's list, so the data source gets a fresh mutable list
     * that the caller does not share.
     */
    override suspend fun writePageList(
        bookId: String,
        path: String,
        idRef: Boolean,
        mIndentSize: String,
        pageListStr: String,
        pageTexts: List<String>,
    ): Result<Unit> =
        epubCacheLocalDataSource.writeCache(bookId, path, idRef, mIndentSize, pageListStr, ArrayList(pageTexts))
}
