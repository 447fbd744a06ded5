package viewer.settings;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.lifecycle.Observer;

import app.bookcase2.BookcaseViewModel2;
import app.dialog.TextDialogViewModel;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel;

/**
 * One Observer type serves three owners; kind selects the branch and fixes the types of target and
 * value. 0: ViewerSettingsFragment with the TextDialogViewModel.Events of the sheet's brightness
 * permission dialog. 1: NoteListViewModel with whether the user data update work is running (WorkerController
 * getStatus). 2: BookcaseViewModel2 with the count of the user's audio books.
 */
public final class ViewerFragmentFactory implements Observer {
    public final int kind;
    public final Object target;

    public ViewerFragmentFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // The sheet's text dialog asks for leave to change the screen brightness (shown while
                // Settings.System.canWrite is false): its one button, which carries the dialog's
                // negative action, opens the system page that grants it. Each event is taken once,
                // so a replayed state does not reopen it.
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) value;
                ViewerSettingsFragment fragment = (ViewerSettingsFragment) target;
                if (events.cancelAction.consume(fragment) != null) {
                    fragment.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + fragment.requireContext().getPackageName())));
                }
                return;
            }
            case 1: {
                // The list shows the refresh indicator while the update work runs.
                ((NoteListViewModel) target).setRefreshing((Boolean) value);
                return;
            }
            default: {
                Integer count = (Integer) value;
                BookcaseViewModel2 viewModel = (BookcaseViewModel2) target;
                // myAudioBookCountEvent is the count that the bookcase home binds to its audio book cell.
                ((BookcaseViewModel2.UiState) viewModel.lazyState.getValue()).myAudioBookCountEvent.post(count);
                viewModel.publishState();
            }
        }
    }
}
