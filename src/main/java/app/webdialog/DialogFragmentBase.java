/*
 * Base for view-model dialog fragments. It gives every dialog window the app's dialog background
 * color and offers a long toast.
 */
package app.webdialog;

import app.fragment.base.ViewModelStateDialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;

@Deprecated
public abstract class DialogFragmentBase<State, ViewModel extends ViewModelBase<State>> extends ViewModelStateDialogFragment<State, ViewModel> {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // requireNonNull throws if the dialog has no window, since the background could not be
        // set.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(R.color.dialog_background);
        return dialog;
    }

    public final void showToast(@NonNull String text) {
        // requireContext throws when the fragment isn't attached, so call this only while it is.
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show();
    }

}
