package converters

import app.notes.model.JumpMode
import app.util.PageDirection

/**
 * The read mode settings' choice for a stored jump mode.
 */
fun JumpMode.toPageDirection(): PageDirection = when (this) {
    JumpMode.DEFAULT -> PageDirection.DEFAULT
    JumpMode.NEXT_BY_LEFT -> PageDirection.NEXT_BY_LEFT
    JumpMode.NEXT_BY_RIGHT -> PageDirection.NEXT_BY_RIGHT
}
