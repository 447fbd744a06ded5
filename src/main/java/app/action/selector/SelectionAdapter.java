/*
 * Concrete action adapter that turns a row click into a selection toggle and marks the owning
 * fragment's view model as edited.
 */
package app.action.selector;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public final class SelectionAdapter extends ActionListAdapter
{
	public final CheckListFragment owner;
	
	public SelectionAdapter(final CheckListFragment owner, final List<ActionVO> actionList, final ItemSelector itemSelector)
	{
		super(actionList, itemSelector);
		this.owner = owner;
	}
	
	@Override
	public final void onToggle(final int position)
	{
		// Works on the owner's adapter and toggles by action id; setting edited lets publishResult
		// later send the selection.
		final SelectionAdapter adapter = owner.adapter;
		final ActionVO toggledItem = adapter.getItem(position);
		adapter.itemSelector.toggle(toggledItem.id);
		// The row shows its new checked state (onBindViewHolder's toggle payload).
		adapter.notifyItemChanged(position, ITEM_TOGGLE_PAYLOAD);
		owner.getViewModel().edited = Boolean.TRUE;
	}
}
