package tw.com.dordalor.app.books_ebook_android.activity.main;

import app.ui.click.NoteEditDialogFragment;
import app.util.NoteListColor;
import app.util.NoteType;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;

/**
 * The main screen as host of the notes tab's list and of the reading records page: a note opens
 * its book, its details and its editor show in the note dialog (outside a reader), and a book of
 * the records opens as the main screen opens books; the records page's reload asks for sign-in.
 */
public final class MainNoteListener implements NoteListFragment.NoteActionListener, PrivaDexFragment.PrivaDexListener {
    public static final String TAG_NOTE = "MainActivity.TAG_NOTE";

    public final MainActivity activity;

    public MainNoteListener(MainActivity activity) {
        this.activity = activity;
    }

    /** The list's search (SearchNote, its toolbar item): the main screen opens the search of notes. */
    @Override
    public void onSelectionChanged(NoteListColor color, NoteType type) {
        MainViewModel viewModel = activity.getViewModel();
        viewModel.getState().searchNotes.setContent(Boolean.TRUE);
        viewModel.publishState();
    }

    @Override
    public void onNoteOpen(NoteVO note) {
        activity.getViewModel().openBook(new OpenBookVO(note.startOffset, null, true));
    }

    @Override
    public void onNoteUnmarked(NoteVO note) {
        NoteEditDialogFragment.newInstance(note, false, false).show(activity.getSupportFragmentManager(), TAG_NOTE);
    }

    @Override
    public void onNoteMarked(NoteVO note) {
        NoteEditDialogFragment.newInstance(note, true, false).show(activity.getSupportFragmentManager(), TAG_NOTE);
    }

    @Override
    public void onReload() {
        MainViewModel viewModel = activity.getViewModel();
        viewModel.getState().login.setContent(Boolean.TRUE);
        viewModel.publishState();
    }

    @Override
    public void onOpenBook(OpenBookVO openBookVO) {
        activity.getViewModel().openBook(openBookVO);
    }
}
