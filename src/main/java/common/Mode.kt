package common

/**
 * The layout of the note list toolbar: Default and Mark use the full layout and show the total and
 * own counts; Flash and Theme use the compact one and show only the own count. Mark hides the
 * delete and sort buttons.
 */
enum class Mode {
    Default,
    Mark,
    Flash,
    Theme
}
