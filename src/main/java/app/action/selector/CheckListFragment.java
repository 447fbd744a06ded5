package app.action.selector;

import android.content.DialogInterface;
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
import tw.com.dordalor.app.books_ebook_android.model.ActionSelectorVO;

/**
 * Bottom sheet listing the selector's actions as toggles (the multi-choice counterpart of
 * ActionPickerFragment). The selection lives in the selector's ItemSelector; the checked actions
 * reach the host through the view model's result, which ActionSelectorViewModel.publishResult
 * sends only after an edit.
 */
public class CheckListFragment extends BottomSheetDialogBase {

    public ActionSelectorViewModel viewModel;

    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView subtitleView;
    public SelectionAdapter adapter;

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
        ActionSelectorVO selectorVO = getViewModel().selector;
        // SelectionAdapter.onToggle goes through this field, so it must hold the adapter in use.
        this.adapter = new SelectionAdapter(this, selectorVO.actions, selectorVO.selector);
        this.recyclerView.setAdapter(this.adapter);
        // The selector's first value is its action id (ActionSelectorVO.id); its last is the
        // sheet's title, as the callers pass it (e.g. "Filter").
        this.titleView.setText(selectorVO.footer);
        this.titleView.setVisibility(TextUtils.isEmpty(selectorVO.footer) ? View.GONE : View.VISIBLE);
        this.subtitleView.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.recyclerView = null;
        this.titleView = null;
        this.subtitleView = null;
        this.adapter = null;
    }

    @Override
    public final ActionSelectorViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ActionSelectorViewModel.class);
        }
        return viewModel;
    }

    /**
     * The sheet draws nothing from the state: its result is for the host, which observes it
     * through observeState.
     */
    @Override
    public final void setState(Object state) {
    }

    /**
     * Shown on its own (not inside ActionPickerDialog, which publishes when it closes), the sheet
     * publishes the selection when it is dismissed.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        getViewModel().publishResult();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // The view model reads both back under these keys when the sheet is recreated.
        ActionSelectorViewModel selectorViewModel = getViewModel();
        selectorViewModel.savedState.set(ActionSelectorViewModel.SELECTOR_KEY, selectorViewModel.selector);
        selectorViewModel.savedState.set(ActionSelectorViewModel.EDITED_KEY, selectorViewModel.edited);
        super.onSaveInstanceState(savedInstanceState);
    }
}
