package tw.com.dordalor.app.books_ebook_android.worker

class SaveListLambda(
    private val w: EpubDownloadWorker,
    private val s: List<String>
) {
    /**
     * Runs inside the worker's scope so that clearLocalBookFilesUseCase is resolved on w.
     */
    suspend fun invoke() {
        with(w) {
            clearLocalBookFilesUseCase(s)
        }
    }
}
