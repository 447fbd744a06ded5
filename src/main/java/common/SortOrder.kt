package common

/** The toolbar's current sort order: one of the picker's orders. */
typealias SortOrder = NoteListOrder
