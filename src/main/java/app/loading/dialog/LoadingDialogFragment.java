/*
 * Shows a loading dialog whose message and cancel behaviour come from a
 * StandardLoadingDialogConfigVO. newInstance stores the config in the arguments, where the
 * fragment-scoped view model's SavedStateHandle picks it up. bindViews hides the base bar's
 * buttons and message and inflates the loading layout, and setState writes the view model's
 * message into that layout. Cancelling sets the dismiss event and republishes state, and
 * onSaveInstanceState writes the config back into the handle so it survives recreation.
 */
package app.loading.dialog;

import app.ui.base.ButtonBarFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;

public class LoadingDialogFragment extends ButtonBarFragment {
    /** The tag the screens show this dialog under: its simple class name, as the other dialogs' TAGs. */
    public static final String TAG = LoadingDialogFragment.class.getSimpleName();
    public LoadingDialogViews views;
    public LoadingDialogViewModel viewModel;
    public ViewStub stubView;

    /**
     * The base bar's buttons and message view stay hidden; the message is shown inside the loading
     * layout instead, which LoadingDialogViews builds from the stub.
     */
    @Override
    public final void bindViews(MaterialButton buttonPrimary, MaterialButton buttonSecondary,
                             TextView messageView, ViewStub stubView) {
        this.stubView = stubView;
        buttonPrimary.setVisibility(View.GONE);
        buttonSecondary.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        this.views = new LoadingDialogViews(this.stubView);
    }

    @Override
    public final LoadingDialogViewModel getViewModel() {
        if (viewModel == null) {
            // Scoped to this fragment; the default factory gives the view model a SavedStateHandle
            // seeded from the arguments, which is how the config set in newInstance arrives.
            viewModel = new ViewModelProvider(this).get(LoadingDialogViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ImageView iconView = views.iconView;
        // The Glide request on the icon is cleared before the views are dropped; from here until
        // bindViews runs again, views and stubView are null.
        Glide.with(iconView).clear(iconView);
        this.stubView = null;
        this.views = null;
    }

    @Override
    public final void setState(Object object) {
        LoadingDialogViewModel.UiState state = (LoadingDialogViewModel.UiState) object;

        String message = state.messageEvent.getContentForFragment(this);
        // Text is set only when the event yields content for this fragment; null leaves the
        // current message in place.
        if (message != null) {
            views.messageView.setText(message);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        LoadingDialogViewModel viewModel = getViewModel();
        ((LoadingDialogViewModel.UiState) viewModel.getState()).dismissEvent.setContent(true);
        viewModel.publishState();
    }

    public static LoadingDialogFragment newInstance(StandardLoadingDialogConfigVO config) {
        Bundle args = new Bundle();
        args.putParcelable(LoadingDialogViewModel.configKey, config);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // For example, a config with cancelable false makes back presses and outside taps leave
        // the dialog open.
        boolean cancelable = getViewModel().config.cancelable;
        setCancelable(cancelable);
        return dialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        LoadingDialogViewModel viewModel = getViewModel();
        String configKey = LoadingDialogViewModel.configKey;
        StandardLoadingDialogConfigVO config = viewModel.config;
        // Writing the config under the same key before the superclass saves keeps it in the
        // handle, so the view model constructor finds it again after recreation.
        viewModel.savedStateHandle.set(configKey, config);
        super.onSaveInstanceState(bundle);
    }
}
