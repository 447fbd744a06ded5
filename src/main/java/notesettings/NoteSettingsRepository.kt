package notesettings

/**
 * The note list's other settings (its view model only holds it).
 */
interface NoteSettingsRepository
