package mediabook

import booklist.BookListClearer
import storage.StorageCleaner

/**
 * The media book files repository: clearing goes to the media cache store.
 */
class MediaBookFilesLocalDataSourceImp(
    private val mediaBookFilesLocalDataSource: StorageCleaner,
) : BookListClearer {

    override suspend fun clear() {
        mediaBookFilesLocalDataSource.clearCache()
    }

    override suspend fun clear(filePaths: List<String>) {
        mediaBookFilesLocalDataSource.deleteFiles(filePaths)
    }
}
