package tw.com.dordalor.app.books_ebook_android.worker

class SaveListLambda(
    private val worker: EpubDownloadWorker,
    private val bookIds: List<String>
) {
    /**
     * Runs inside the worker's scope so that clearLocalBookFilesUseCase is resolved on worker.
     */
    suspend fun invoke() {
        with(worker) {
            clearLocalBookFilesUseCase(bookIds)
        }
    }
}
