/*
 * Base for view-model fragments shown as bottom sheets. The sheet opens fully expanded, and its
 * style is set up only after onCreate's base work is done.
 */
package app.webdialog;

import app.fragment.base.ViewModelStateFragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

@Deprecated
public abstract class BottomSheetDialogBase<State, ViewModel extends ViewModelBase<State>> extends ViewModelStateFragment<State, ViewModel> {

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the base class to build a BottomSheetDialog; any other dialog type
        // throws ClassCastException.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The state is set before the dialog is shown, so the sheet opens expanded instead of part
        // way.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupStyle() runs only after super.onCreate has returned.
        setupStyle();
    }

}
