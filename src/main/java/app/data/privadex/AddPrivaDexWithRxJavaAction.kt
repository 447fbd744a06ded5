/*
 * Holds one reading update's arguments and, when invoked, passes them to the repository's
 * updateBookReading, with value sent as readingTime.
 */
package app.data.privadex

class AddPrivaDexWithRxJavaAction(
    private val repository: PrivaDexRepositoryImp,
    private val userId: String,
    private val timestamp: Long,
    private val bookName: String,
    private val value: Long
) {
    suspend operator fun invoke() {
        repository.updateBookReading(
            userId = userId,
            newTimestamp = timestamp,
            bookName = bookName,
            readingTime = value
        )
    }
}
