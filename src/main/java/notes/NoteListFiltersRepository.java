package notes;

/**
 * Repository of the note list filters; its data comes from a NoteListFilterSource.
 */
public interface NoteListFiltersRepository {
}
