package epub

/**
 * Pages shown side by side in a fixed-layout book: one, two, or as the book and screen decide.
 */
enum class PageSpread {
    AUTO,
    SINGLE,
    DOUBLE,
}
