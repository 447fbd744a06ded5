package app.util;

/**
 * Where a note list is shown. The two viewer modes list the notes of the open book (book
 * context); the main and search modes list notes across books. NoteListAdapter switches on the
 * ordinal: the first two modes show the feedback edit button.
 */
public enum NoteListMode {
    VIEWER(true),
    MEDIA_VIEWER(true),
    MAIN(false),
    SEARCH(false);

    public final boolean isBookContext;

    NoteListMode(boolean isBookContext) {
        this.isBookContext = isBookContext;
    }

    /** Whether the list shows one book's notes (the viewer modes). */
    public boolean isSingleBook() {
        return isBookContext;
    }

    /** Whether the list is split into note type tabs: every mode but MAIN. */
    public boolean hasNoteTypes() {
        return this != MAIN;
    }
}
