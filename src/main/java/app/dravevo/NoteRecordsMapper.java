package app.dravevo;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps the rows of BookRepository.observeBook's note query (a list of NoteEntity) to their note
 * records, as BookRepository.toNoteRecords does.
 */
public final class NoteRecordsMapper implements Function1<Object, Object> {

    @Override
    public final Object invoke(Object rows) {
        return BookRepository.toNoteRecords((List) rows);
    }
}
