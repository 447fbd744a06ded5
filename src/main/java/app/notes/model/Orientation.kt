package app.notes.model

/**
 * Screen orientation of the EPUB reader: locked to portrait or landscape, or left to the system
 * (FOLLOW_SYSTEM; DEFAULT where no orientation was saved).
 */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE,
    FOLLOW_SYSTEM,
    DEFAULT,
}
