package notes;

import app.notes.filter.NoteListFilterSource;

/**
 * Keeps the note list filters in the given local data source.
 */
public final class NoteListFiltersRepositoryImp implements NoteListFiltersRepository {
    public final NoteListFilterSource localDataSource;

    public NoteListFiltersRepositoryImp(NoteListFilterSource localDataSource) {
        this.localDataSource = localDataSource;
    }
}
