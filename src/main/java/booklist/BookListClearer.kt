package booklist

/**
 * The cached media (audio and video) of downloaded books: cleared as a whole, or file by file
 * for the given paths.
 */
interface BookListClearer {
    suspend fun clear()

    suspend fun clear(filePaths: List<String>)
}
