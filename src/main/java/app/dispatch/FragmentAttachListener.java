/*
 * Registered on a fragment manager of the reader, it binds each newly attached child fragment back
 * to the reader according to its type. Text dialogs, loading dialogs and the tutorial get state
 * observers tied to the reader as lifecycle owner, and the note list gets a listener adapter that
 * calls back into the reader. Fragments of any other type are left untouched.
 */
package app.dispatch;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.TextDialogFragment;
import app.loading.dialog.LoadingDialogFragment;
import app.reader.ui.ViewerTutorialFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;

/**
 * 子 Fragment 附加到閱讀器時，為其綁定對應的監聽器
 */
public final class FragmentAttachListener implements FragmentOnAttachListener {

    public final EpubViewerFragment viewer;

    public FragmentAttachListener(final EpubViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onAttachFragment(final FragmentManager fragmentManager, final Fragment fragment) {
        // The first matching instanceof wins, so order only matters if one of these classes
        // extends another.
        if (fragment instanceof TextDialogFragment) {
            ((TextDialogFragment) fragment).observeState(viewer, new ObserverDispatcher(0, viewer));
        } else if (fragment instanceof NoteListFragment) {
            ((NoteListFragment) fragment).noteActionListener = new NoteListenerAdapter(viewer);
        } else if (fragment instanceof LoadingDialogFragment) {
            ((LoadingDialogFragment) fragment).observeState(viewer, new DispatchObserver(0, viewer));
        } else if (fragment instanceof ViewerTutorialFragment) {
            ((ViewerTutorialFragment) fragment).observeState(viewer, new EventObserver2(0, viewer));
        }
    }
}
