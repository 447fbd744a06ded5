/*
 * Handles a tap on one picker row. If the row's holder has an action bound, it records the row's
 * adapter position as the selected index in the picker view model. It then sets the tapped action
 * and a dismissed flag as events and publishes the state, so the fragment's setState closes the
 * sheet.
 */
package app.action.picker;

import android.view.View;

import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public final class ActionClickListener implements View.OnClickListener {

    public final BaseActionAdapter adapter;
    public final ActionViewHolder holder;

    public ActionClickListener(BaseActionAdapter baseActionAdapter, ActionViewHolder actionViewHolder) {
        this.adapter = baseActionAdapter;
        this.holder = actionViewHolder;
    }

    @Override
    public final void onClick(View view) {
        BaseActionAdapter baseActionAdapter = this.adapter;
        ActionViewHolder actionViewHolder = this.holder;
        ActionVO actionVO = actionViewHolder.item;

        // item is null until onBindViewHolder sets it, so a tap on a holder that was never bound
        // does nothing.
        if (actionVO != null) {
            int adapterPosition = actionViewHolder.getAdapterPosition();

            ActionPickerViewModel viewModel = ((ActionPickerAdapter) baseActionAdapter).owner.getViewModel();

            viewModel.pickerVo.selectedIndex = adapterPosition;
            ((ActionPickerViewModel.PickerEvents) viewModel.getState()).selectedAction.setContent(actionVO);
            ((ActionPickerViewModel.PickerEvents) viewModel.getState()).dismissed.setContent(true);
            viewModel.publishState();
        }
    }
}
