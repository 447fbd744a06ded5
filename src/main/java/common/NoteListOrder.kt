package common

/**
 * The orders the note list toolbar's picker offers, in the order of its radio buttons (one to
 * five). Passed between fragments as a Serializable.
 */
enum class NoteListOrder {
    Created,
    Book,
    Home,
    Chapter,
    Page
}
