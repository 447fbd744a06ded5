package epub

/**
 * Page progression of a book.
 */
enum class PageDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
}
