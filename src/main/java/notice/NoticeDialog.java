/*
 * Binds the shared button bar dialog to NoticeViewModel. Both the OK button and a cancel send
 * dismiss to the view model, and setState closes the dialog only when the dismissed event has
 * content for this fragment.
 */
package notice;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ButtonBarFragment;

import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * A notice on the main screen: the title and one OK button on the button bar, which closes it; the
 * main screen follows the close through observeEvents.
 */
public class NoticeDialog extends ButtonBarFragment<NoticeViewModel.Events, NoticeViewModel> {
    public NoticeViewModel viewModel;
    public MaterialButton okButton;

    @Override
    public final NoticeViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(NoticeViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void bindViews(final MaterialButton positiveButton,
                                final MaterialButton negativeButton,
                                final TextView titleView,
                                final ViewStub containerView) {
        okButton = positiveButton;
        okButton.setText(R.string.dialog_ok);
        okButton.setOnClickListener(v -> getViewModel().dismiss());
        // Only the OK button is shown: the negative button is hidden, not removed.
        negativeButton.setVisibility(View.GONE);
        titleView.setText(R.string.app_global_notice);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The button belongs to the destroyed view, and clearing it keeps the fragment from
        // holding that view while the fragment lives on.
        okButton = null;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        getViewModel().dismiss();
    }

    @Override
    public final void setState(final NoticeViewModel.Events state) {
        // A state with no dismissed content for this fragment leaves the dialog open.
        if (state.dismissed.getContentForFragment(this) != null) {
            dismiss();
        }
    }
}
