/*
 * Processes a list of book ids: calls deleteBooks on the cache, makes three calls for each id,
 * then passes the writer's updateEntities result to the book list clearer before insertEntities
 * runs.
 */
package book

import app.bookcache.BookCache
import booklist.BookListClearer
import app.files.FileRepository
import localdata.LocalBookDataClearer
import app.remote.RemoteDataSource
import app.files.fetchByKey
import app.remote.fetchUserById
import app.book.insertEntities
import app.book.updateEntities
import tw.com.dordalor.domain.database.DomainDatabase

class ClearLocalBookFilesUseCase(
    private val bookRepository: BookCache,
    database: DomainDatabase,
    private val fileRemover: LocalBookDataClearer,
    private val cacheClearer: FileRepository,
    private val bookListClearer: BookListClearer,
    private val downloadClearer: RemoteDataSource,
) {

    private val bookFileDao = database.entityWriter()

    suspend operator fun invoke(bookIds: List<String>) {
        bookRepository.deleteBooks(bookIds)
        // Runs once per id in list order, duplicates included; an empty list skips this loop, but
        // the writer calls below still run.
        bookIds.forEach {
            fileRemover.clear(it)
            cacheClearer.fetchByKey(it)
            downloadClearer.fetchUserById(it)
        }

        val deletedFilePaths = bookFileDao.updateEntities(bookIds)
        bookListClearer.clear(deletedFilePaths)
        bookFileDao.insertEntities(bookIds)
    }

    /** The use case, under the name the user data update worker runs it by. */
    suspend fun execute(bookIds: List<String>) = invoke(bookIds)
}
