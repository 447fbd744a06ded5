/*
 * Hosts two child fragments in a bottom sheet. An ActionPickerFragment goes in the fill container
 * and a CheckListFragment in the overlay container, and both are built from an ActionFilterVO that
 * arrives as a one-shot event in the view model's state. setState closes the dialog on a dismiss
 * event and adds both children on a filter event. Each attached child is then observed through
 * onChildFragmentAttached. On dismiss the check list publishes its result, and before the state is
 * saved the view model's filter is written back under the key its constructor reads.
 */
package actionpicker;

import app.action.picker.ActionPickerFragment;
import app.action.selector.ActionSelectorViewModel;
import app.action.selector.CheckListFragment;
import app.dispatch.DispatchObserver;
import app.dispatch.EventObserver2;
import app.fragment.base.ViewModelStateFragment;
import app.webdialog.BottomSheetDialogBase;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;


import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionFilterVO;

public class ActionPickerDialog extends BottomSheetDialogBase {
    /**
     * Both tags derive from the view model's simple name, and onDismiss relies on TAG_SELECTOR to
     * find the check list again by lookup.
     */
    public static final String TAG_PICKER = ActionPickerViewModel.class.getSimpleName() + ".TAG_ACTION_PICKER";
    public static final String TAG_SELECTOR = ActionPickerViewModel.class.getSimpleName() + ".TAG_ACTION_SELECTOR";
    public ActionPickerViewModel viewModel;

    @Override
    public final ActionPickerViewModel getViewModel() {
        // Created lazily on first call and cached afterwards. It is scoped to this dialog through
        // ViewModelProvider, so later calls return the same instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ActionPickerViewModel.class);
        }
        return viewModel;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must supply both child_fragment_container_fill and
        // child_fragment_container_overlay, the containers used in setState.
        return inflater.inflate(R.layout.child_fragment_container, container, false);
    }

    @Override
    public final void setState(@NonNull Object newState) {
        ActionPickerViewModel.ActionPickerState state = (ActionPickerViewModel.ActionPickerState) newState;
        // The dismiss event is handled first, but the method does not return after dismiss(), so a
        // filter event carried in the same state still adds the children.
        if (state.dismissEvent.getContentForOwner(this) != null) {
            dismiss();
        }

        ActionFilterVO filterVO = state.filterEvent.getContentForOwner(this);

        // With no filter content, neither child is added. With a filter, the picker and the check
        // list are added in two separate transactions, and the picker is committed first.
        if (filterVO != null) {
            // Show ActionPickerFragment and CheckListFragment
            FragmentManager pickerManager = getChildFragmentManager();
            FragmentTransaction pickerTransaction = pickerManager.beginTransaction();
            pickerTransaction.add(R.id.child_fragment_container_fill,
                    ActionPickerFragment.newInstance(filterVO.picker), TAG_PICKER);
            pickerTransaction.commit();

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            Fragment fragment = new CheckListFragment();
            Bundle args = new Bundle();
            // The selector half of the filter reaches the check list through its arguments under
            // SELECTOR_KEY, while the picker half goes through ActionPickerFragment.newInstance.
            args.putParcelable(ActionSelectorViewModel.SELECTOR_KEY, filterVO.selector);
            fragment.setArguments(args);
            transaction.add(R.id.child_fragment_container_overlay,
                    fragment,
                    TAG_SELECTOR);
            transaction.commit();
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Looks for a fragment under TAG_SELECTOR. Nothing is published if none was added. The
        // check list's result is published on every dismiss where it exists.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_SELECTOR);
        // The cast assumes whatever was added under TAG_SELECTOR is a CheckListFragment, which
        // holds for the child added in setState.
        if (fragment != null) {
            ((CheckListFragment) fragment).getViewModel().publishResult();
        }
    }

    @Override
    public final void onChildFragmentAttached(@NonNull Fragment childFragment) {
        Observer observer;
        ViewModelStateFragment viewModelStateFragment;
        // Only these two child types get a state observer, each with its own observer class. Any
        // other child returns before observeState is called.
        if (childFragment instanceof ActionPickerFragment) {
            viewModelStateFragment = (ActionPickerFragment) childFragment;
            observer = new DispatchObserver(6, this);
        } else if (childFragment instanceof CheckListFragment) {
            viewModelStateFragment = (CheckListFragment) childFragment;
            observer = new EventObserver2(3, this);
        } else {
            return;
        }
        viewModelStateFragment.observeState(this, observer);
    }

    @Override
    public final void onSaveInstanceState(@Nullable Bundle savedInstanceState) {
        ActionPickerViewModel viewModel = getViewModel();
        // Stores actionFilter under filterKey, the same key the view model constructor reads, so a
        // recreated view model gets back the filter it was first given.
        viewModel.savedState.set(ActionPickerViewModel.filterKey, viewModel.actionFilter);

        super.onSaveInstanceState(savedInstanceState);
    }
}
