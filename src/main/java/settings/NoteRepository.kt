package settings

/**
 * The notes behind the note list toolbar (its view model only holds it).
 */
interface NoteRepository
