package app.webdialog;

import app.fragment.base.ViewModelStatePanelFragment;

import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * Panel-fragment counterpart of the DialogFragmentBase toast helper.
 */
@Deprecated
public abstract class ToastFragmentBase<State, ViewModel extends ViewModelBase<State>> extends ViewModelStatePanelFragment<State, ViewModel> {

    public final void showToast(@NonNull String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show();
    }

    /** showToast, under the name the search and book intro screens show their messages by. */
    public final void showMessage(@NonNull String text) {
        showToast(text);
    }

    /** showToast, under the name the subscription page shows its error messages by. */
    public final void showError(@NonNull String text) {
        showToast(text);
    }

}
