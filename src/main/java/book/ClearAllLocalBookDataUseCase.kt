/*
 * Invokes five injected collaborators in one fixed order, awaiting each in turn; it takes no
 * input, returns nothing and keeps no state.
 */
package book

import app.bookcache.BookCache
import booklist.BookListClearer
import app.files.FileRepository
import localdata.LocalBookDataClearer
import app.remote.RemoteDataSource
import app.files.fetchList
import app.remote.fetchCurrentUser

class ClearAllLocalBookDataUseCase(
    private val bookRepository: BookCache,
    private val localBookDataClearer: LocalBookDataClearer,
    private val cacheClearer: FileRepository,
    private val bookListClearer: BookListClearer,
    private val downloadClearer: RemoteDataSource,
) {

    /**
     * If any step throws, the later steps are skipped and the exception reaches the caller.
     */
    suspend operator fun invoke() {
        bookRepository.clearAll()
        localBookDataClearer.clear()
        cacheClearer.fetchList()
        bookListClearer.clear()
        downloadClearer.fetchCurrentUser()
    }
}
