package reader

/**
 * Whether a fixed-layout book is read page by page or scrolled.
 */
enum class PageMode {
    PAGED,
    SCROLLED,
}
