package reader

/**
 * Animation of a page turn in a fixed-layout book.
 */
enum class JumpMode {
    NONE,
    SLIDE,
    CURL,
}
