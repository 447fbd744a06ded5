/*
 * Checks two values the toolbar's view state derives. One is the list of sort choices: the
 * viewer's list adds the two in-book orders, and the other lists add a book-name order instead.
 * The other is the highlight colour that the colour filter maps to, which is none for the
 * all-colours filter.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.util.HighlightColor;
import app.util.NoteListColor;
import app.util.NoteListMode;
import app.util.ReadingState;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/** The note list toolbar: the sort picker offers the order in the book only for one book's notes, and a colour filter narrows the counts. */
public class QuasaVoViewModelTest {

    /**
     * Builds a view state with an empty list, setting only the mode and the colour filter, so each
     * assertion depends on those two values alone.
     */
    private static QuasaVoViewModel.ViewState state(NoteListMode mode, NoteListColor color) {
        return new QuasaVoViewModel.ViewState(Collections.emptyList(), null, null, false, color, null, mode, null);
    }

    @Test
    public void sortChoicesFollowTheListAndColourFilterPicksTheHighlightColour() {
        QuasaVoViewModel.ViewState inBook = state(NoteListMode.VIEWER, NoteListColor.RED);
        assertEquals(Arrays.asList(ReadingState.UPDATE_TIME_DESC, ReadingState.UPDATE_TIME_ASC,
                ReadingState.ORDER_IN_BOOK_ASC, ReadingState.ORDER_IN_BOOK_DESC), inBook.getNoteListOrderList());
        assertEquals(HighlightColor.RED, inBook.getHighlightColor());

        QuasaVoViewModel.ViewState allBooks = state(NoteListMode.MAIN, NoteListColor.ALL);
        assertEquals(Arrays.asList(ReadingState.UPDATE_TIME_DESC, ReadingState.UPDATE_TIME_ASC, ReadingState.BOOK_NAME),
                allBooks.getNoteListOrderList());
        assertNull(allBooks.getHighlightColor());
        // SEARCH gets the same three choices as MAIN, whatever colour filter is set.
        assertEquals(Arrays.asList(ReadingState.UPDATE_TIME_DESC, ReadingState.UPDATE_TIME_ASC, ReadingState.BOOK_NAME),
                state(NoteListMode.SEARCH, NoteListColor.BLUE).getNoteListOrderList());
    }
}
