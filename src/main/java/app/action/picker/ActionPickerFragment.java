/*
 * Shows a bottom sheet that lists actions to pick from. newInstance puts the picker data in the
 * arguments under the view model's key, and the view model reads it from its SavedStateHandle and
 * publishes it. setState then fills the list, the selection, the title and the subtitle from it. A
 * row tap goes through the adapter's click listener to the view model, and its dismissed event
 * makes setState close the sheet. onSaveInstanceState writes the picker data back into the saved
 * state, so a recreated view model finds it again.
 */
package app.action.picker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.webdialog.BottomSheetDialogBase;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;

public class ActionPickerFragment extends BottomSheetDialogBase {

    public ActionPickerViewModel viewModel;

    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView subtitleView;
    public ActionPickerAdapter adapter;


    public static ActionPickerFragment newInstance(ActionPickerVO vo) {
        ActionPickerFragment fragment = new ActionPickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ActionPickerViewModel.ARG_PICKER_VO_KEY, vo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_bottomsheet_action_picker, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.titleView = view.findViewById(R.id.titleView);
        this.subtitleView = view.findViewById(R.id.subtitleView);
        // A new adapter is made for each view and released in onDestroyView together with the views.
        this.adapter = new ActionPickerAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.recyclerView = null;
        this.titleView = null;
        this.subtitleView = null;
        this.adapter = null;
    }

    /*
     * Lazily creates the view model.
     */
    @Override
    public final ActionPickerViewModel getViewModel() {
        // Created on first use, which can come from onSaveInstanceState or the click listener as well as from
        // observation.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ActionPickerViewModel.class);
        }
        return viewModel;
    }

    /*
     * Observe ViewModel State changes.
     */
    @Override
    public final void setState(Object state) {
        ActionPickerViewModel.PickerEvents pickerEvents = (ActionPickerViewModel.PickerEvents) state;
        // Dismiss?
        Boolean dismissed = pickerEvents.dismissed.getContentForOwner(this);
        // Any non-null value dismisses, whatever its Boolean value; the click listener posts true.
        if (dismissed != null) {
            dismiss(); // Dismiss.
        }
        // Picker VO
        ActionPickerVO pickerVO = pickerEvents.pickerSelection.getContentForFragment(this);
        if (pickerVO != null) {
            // The list is submitted first, then the selector is set. The selector holds row
            // positions, which onBindViewHolder compares against each bound position.
            this.adapter.submitList(pickerVO.actions);
            ItemSelector<Integer> selector = this.adapter.selector;
            // A null selectedIndex clears every check mark. Otherwise, index 2 checks the third
            // row, which is the position a tap on that row records.
            if (pickerVO.selectedIndex == null) {
                selector.clearSelection();
            } else {
                selector.select(pickerVO.selectedIndex);
            }
            this.titleView.setText(pickerVO.title);
            // An empty or null title hides the title view with GONE so it takes no space; the
            // subtitle is set without this check.
            this.titleView.setVisibility(
                    TextUtils.isEmpty(pickerVO.title) ? View.GONE : View.VISIBLE
            );
            this.subtitleView.setText(pickerVO.subtitle);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Save pickerVO runtimeData
        ActionPickerViewModel actionPickerViewModel = getViewModel();
        // pickerVo carries the selectedIndex changed by taps, so saving it here keeps the chosen
        // row when the view model is recreated.
        actionPickerViewModel.savedState.set(ActionPickerViewModel.ARG_PICKER_VO_KEY, actionPickerViewModel.pickerVo);
        super.onSaveInstanceState(savedInstanceState);
    }
}
