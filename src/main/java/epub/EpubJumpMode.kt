package epub

/**
 * Which way a forward page turn goes: LEFT_TO_RIGHT and RIGHT_TO_LEFT fix it, DEFAULT follows the
 * page direction of the book.
 */
enum class EpubJumpMode {
    DEFAULT,
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
}
