package reader

/**
 * Reading direction handed to the reader's script.
 */
enum class ReadingDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
}
