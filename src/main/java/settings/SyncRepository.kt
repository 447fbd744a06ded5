package settings

/**
 * Sync of the notes with the server (the note list toolbar's view model only holds it).
 */
interface SyncRepository
