/*
 * Shows a bottom sheet with two action buttons whose labels come from ActionVO values held by an
 * ActionViewModel. newInstance packs the two actions and the delete flag into the fragment
 * arguments under the same keys ActionViewModel reads from its SavedStateHandle. onCreateView
 * picks the layout from that flag, onViewCreated finds and labels the buttons, and onResume and
 * onPause attach and detach the click handlers. onSaveInstanceState writes the view model's values
 * back into the handle so they are there when the view model is rebuilt.
 */
package app.action;

import app.listeners.ClickListener;
import app.ui.ClickHandler;
import app.webdialog.BottomSheetDialogBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public class ConfirmDialogFragment extends BottomSheetDialogBase {
    /**
     * The View Model of this class
     */
    public ActionViewModel viewModel;
    /**
     * Dialog negative listener
     */
    public final ClickHandler negativeListener = new ClickHandler(3, this);
    /**
     * Dialog positive listener
     */
    public final ClickListener positiveListener = new ClickListener(4, this);
    /**
     * Negative action button
     */
    public MaterialButton negativeButton;
    /**
     * Positive action button
     */
    public MaterialButton positiveButton;

    /**
     * Builds the fragment without showing it. Either action may be null, in which case
     * onViewCreated leaves that button's text as the layout defines it.
     */
    public static ConfirmDialogFragment newInstance(ActionVO negativeAction, ActionVO positiveAction, boolean isDeleteAction) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ActionViewModel.KEY_NEGATIVE_ACTION, negativeAction);
        args.putParcelable(ActionViewModel.KEY_POSITIVE_ACTION, positiveAction);
        args.putBoolean(ActionViewModel.KEY_IS_DELETE_ACTION, isDeleteAction);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates the view model on the first call and caches it. The provider is scoped to this
     * fragment, so the same instance comes back across configuration changes.
     */
    @Override
    public final ActionViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ActionViewModel.class);
        }

        return viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionViewModel viewModel = getViewModel();
        // The view model stores false when the flag was never set, so a dialog made without the
        // flag uses the general layout.
        int layoutId = viewModel.isDeleteAction.booleanValue() ? R.layout.fragment_sheet_delete_action : R.layout.fragment_sheet_general_action;

        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Dropping the references lets the destroyed views be collected while the fragment
        // instance lives on.
        negativeButton = null;
        positiveButton = null;
    }

    @Override
    public final void setState(Object state) {
        ActionViewModel.ActionResults actionResults = (ActionViewModel.ActionResults) state;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Detach click listeners
        negativeButton.setOnClickListener(null);
        positiveButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        // Click listeners are attached only here and removed again in onPause, so clicks are handled
        // only between these two calls.
        super.onResume();

        // Attach click listeners
        negativeButton.setOnClickListener(negativeListener);
        positiveButton.setOnClickListener(positiveListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Save text, flag to lifecycle state registry
        final ActionViewModel viewModel = getViewModel();
        viewModel.savedState.set(ActionViewModel.KEY_IS_DELETE_ACTION, viewModel.isDeleteAction);

        viewModel.savedState.set(ActionViewModel.KEY_NEGATIVE_ACTION, viewModel.negativeAction);

        viewModel.savedState.set(ActionViewModel.KEY_POSITIVE_ACTION, viewModel.positiveAction);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Find button references
        negativeButton = (MaterialButton) view.findViewById(R.id.button_first_choice);
        positiveButton = (MaterialButton) view.findViewById(R.id.button_second_choice);

        final ActionViewModel viewModel = getViewModel();

        // Set NegativeAction
        ActionVO negativeAction = viewModel.negativeAction;
        // The label is the action's deepLink value. button_first_choice carries the negative
        // action and button_second_choice the positive one.
        if (negativeAction != null) {
            negativeButton.setText(negativeAction.deepLink);
        }

        // Set PositiveAction
        ActionVO positiveAction = viewModel.positiveAction;
        if (positiveAction != null) {
            positiveButton.setText(positiveAction.deepLink);
        }
    }
}
