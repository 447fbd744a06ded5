package reader

/**
 * How a fixed-layout page is scaled: to the screen's width or to the whole screen.
 */
enum class FitMode {
    WIDTH,
    SCREEN,
}
