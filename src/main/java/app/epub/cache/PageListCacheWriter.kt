/*
 * Writes one chapter variant's page list and page texts as encrypted files into the app cache,
 * under a path built from book id, orientation, chapter key and variant key. It clears that
 * variant's directory first, then writes the list file, then one file per page. Between steps it
 * yields so that a cancelled job can stop. Errors come back as a failed Result.
 */
package app.epub.cache

import kotlinx.coroutines.yield as yieldPoint
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.CancellationException
import javax.crypto.CipherOutputStream

internal class PageListCacheWriter(
    private val dataSource: EpubCacheLocalDataSourceImp,
    private val bookIdArg: String,
    private val landscapeArg: Boolean,
    private val chapterKeyArg: String,
    private val variantKeyArg: String,
    private val pageTexts: List<String>,
    private val pageListText: String,
) {
    suspend operator fun invoke(): Result<Unit> {
        val result = runCatching {
            // If the job is already cancelled, yield throws here, before anything on disk is
            // deleted.
            yieldPoint()

            val cacheDir = dataSource.storage.context.cacheDir
            val root = File(cacheDir, "app_cache_a02da9627e4147899deb187550b1efb6")
            val tree =
                File(
                    File(root, "book"),
                    bookIdArg,
                )

            val pageListRoot = File(tree, "page_list")
            // Orientation splits the cache, so a landscape and a portrait layout of the same
            // chapter never overwrite each other.
            val orientation = if (landscapeArg) "landscape" else "portrait"
            val orientationDir = File(pageListRoot, orientation)
            // Deletes only the chapter variant written below, so other chapters and variants stay.
            val variantDir = File(File(orientationDir, chapterKeyArg), variantKeyArg)
            if (variantDir.exists()) variantDir.deleteRecursively()

            yieldPoint()

            val pageList_chapterRoot = File(orientationDir, chapterKeyArg)
            val pageList_chapter_bookDir = File(pageList_chapterRoot, variantKeyArg)

            val pageListFile = File(pageList_chapter_bookDir, "page_list_str")
            // Recreates the variant path removed above; later mkdirs calls on the same directory
            // change nothing.
            pageListFile.parentFile?.mkdirs()
            // Each file gets its own cipher; use closes the writer and the CipherOutputStream,
            // which writes the final cipher block.
            OutputStreamWriter(
                CipherOutputStream(
                    FileOutputStream(pageListFile),
                    dataSource.cipherProvider.createEncryptCipher(),
                ),
            ).use { it.write(pageListText) }

            pageTexts.forEachIndexed { idx, t ->
                yieldPoint()

                // Files are named by list index, so the third page becomes page_text_2; an empty
                // pageTexts leaves only page_list_str.
                val pageFile = File(pageList_chapter_bookDir, "page_text_$idx")
                pageFile.parentFile?.mkdirs()
                OutputStreamWriter(
                    CipherOutputStream(
                        FileOutputStream(pageFile),
                        dataSource.cipherProvider.createEncryptCipher(),
                    ),
                ).use { it.write(t) }
            }
        }
        // Cancellation must propagate instead of being reported as a failed result.
        val error = result.exceptionOrNull()
        if (error != null && error is CancellationException) throw error
        return result
    }
}
