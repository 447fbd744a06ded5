package app.action.selector;

import android.view.View;

/**
 * Routes a click on the holder's view to the adapter. One instance is made per holder in
 * onCreateViewHolder.
 */
public final class ItemClickListener implements View.OnClickListener
{
	public final ActionListAdapter adapter;
	public final ActionViewHolder holder;
	
	public ItemClickListener(final ActionListAdapter adapter, final ActionViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(final View button)
	{
		// Ignore clicks on a holder that has not been bound yet
		if(holder.selectedAction != null)
			adapter.onToggle(holder.getAdapterPosition());
	}
}
