package mappers

import app.notes.model.PageMode
import reader.PageModeValue

/**
 * The read mode settings' choice for a stored page mode.
 */
fun PageMode.toPageModeValue(): PageModeValue = when (this) {
    PageMode.SINGLE -> PageModeValue.SINGLE
    PageMode.SIDE_BY_SIDE -> PageModeValue.SIDE_BY_SIDE
}
