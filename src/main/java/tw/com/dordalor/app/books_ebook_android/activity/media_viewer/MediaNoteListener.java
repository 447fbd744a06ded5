package tw.com.dordalor.app.books_ebook_android.activity.media_viewer;

import app.ui.click.NoteEditDialogFragment;
import app.util.NoteListColor;
import app.util.NoteType;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;

/**
 * The media viewer as host of its bookmark list: a bookmark opens its book at its chapter and
 * position, as the note dialog opens an audio or video note (the book's id, the chapter's index,
 * the position), through the viewer's open-book dialog, and the list's drawer closes; its details
 * and editor show in the note dialog.
 */
public final class MediaNoteListener implements NoteListFragment.NoteActionListener {
    public static final String TAG_NOTE = "MediaViewerActivity.TAG_NOTE";

    public final MediaViewerActivity activity;

    public MediaNoteListener(MediaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(NoteListColor color, NoteType type) {
    }

    @Override
    public void onNoteOpen(NoteVO note) {
        MediaViewerViewModel2 viewModel = activity.getViewModel();
        MediaViewerViewModel2.MediaViewerState state = (MediaViewerViewModel2.MediaViewerState) viewModel.getState();
        state.closeEvent.setContent(Boolean.TRUE);
        state.openBookEvent.setContent(new OpenBookVO(note.startOffset, note.colorIndex, note.localId));
        viewModel.publishState();
    }

    @Override
    public void onNoteUnmarked(NoteVO note) {
        NoteEditDialogFragment.newInstance(note, false, true).show(activity.getSupportFragmentManager(), TAG_NOTE);
    }

    @Override
    public void onNoteMarked(NoteVO note) {
        NoteEditDialogFragment.newInstance(note, true, true).show(activity.getSupportFragmentManager(), TAG_NOTE);
    }
}
