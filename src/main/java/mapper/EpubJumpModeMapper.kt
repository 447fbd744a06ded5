package mapper

import app.notes.model.JumpMode
import epub.EpubJumpMode

/**
 * The stored jump mode as the reader turns pages: next by the right side is a left-to-right turn,
 * next by the left side a right-to-left one, and DEFAULT leaves it to the book's page direction.
 */
fun toEpubJumpMode(jumpMode: JumpMode): EpubJumpMode = when (jumpMode) {
    JumpMode.DEFAULT -> EpubJumpMode.DEFAULT
    JumpMode.NEXT_BY_LEFT -> EpubJumpMode.RIGHT_TO_LEFT
    JumpMode.NEXT_BY_RIGHT -> EpubJumpMode.LEFT_TO_RIGHT
}
