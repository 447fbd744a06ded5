package epub

/**
 * Page progression of a book as the reader's script reports it.
 */
enum class EpubPageDirection {
    LTR,
    RTL,
}
