/*
 * Base RecyclerView adapter that shows each ActionVO as a checkable button and leaves what a click
 * does to subclasses. Every created holder gets an ItemClickListener that calls onToggle with the
 * row's adapter position. The checked state comes from the shared ItemSelector, and a subclass
 * that changes the selector notifies with ITEM_TOGGLE_PAYLOAD so only that state is rebound.
 */
package app.action.selector;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public abstract class ActionListAdapter extends ListAdapter<ActionVO, ActionViewHolder>
{
	public static final String ITEM_TOGGLE_PAYLOAD = ActionListAdapter.class.getSimpleName() + ".PAYLOAD_TOGGLE_SELECTION";
	
	public final ItemSelector<String> itemSelector;
	
	public ActionListAdapter(final List<ActionVO> actionList, final ItemSelector<String> itemSelector)
	{
		// Rows count as the same item when their text matches and as unchanged when their deepLink
		// matches, so a changed deepLink rebinds the row in place.
		super(new DiffUtil.ItemCallback<ActionVO>()
		{
			@Override
			public final boolean areContentsTheSame(final ActionVO oldItem, final ActionVO newItem)
			{
				return Objects.equals(oldItem.deepLink, newItem.deepLink);
			}
			
			@Override
			public final boolean areItemsTheSame(final ActionVO oldItem, final ActionVO newItem)
			{
				return Objects.equals(oldItem.text, newItem.text);
			}
		});
		this.itemSelector = itemSelector;
		// Submitting a copy keeps later changes to the caller's list from altering the list
		// ListAdapter diffs against.
		submitList(new ArrayList<>(actionList));
	}
	
	@Override
	public final void onBindViewHolder(final ActionViewHolder holder, final int position)
	{
		final ActionVO action = getItem(position);
		holder.selectedAction = action;
		final MaterialButton button = holder.toggleButton;
		button.setText(action.deepLink);
		button.setChecked(itemSelector.isSelected(action.text));
	}
	
	@Override
	public final void onBindViewHolder(final ActionViewHolder holder, final int position, final List payloads)
	{
		// With no payload the full bind runs; any payload other than ITEM_TOGGLE_PAYLOAD is
		// ignored, leaving the button text untouched.
		if(payloads.isEmpty())
		{
			onBindViewHolder(holder, position);
		}
		else
		{
			final ActionVO action = getItem(position);
			for(final Object payload : payloads)
			{
				if(payload.equals(ITEM_TOGGLE_PAYLOAD))
				{
					final boolean isSelected = itemSelector.isSelected(action.text);
					holder.toggleButton.setChecked(isSelected);
				}
			}
		}
	}
	
	@Override
	public final ActionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		final ActionViewHolder holder = new ActionViewHolder(parent);
		final ItemClickListener listener = new ItemClickListener(this, holder);
		holder.itemView.setOnClickListener(listener);
		return holder;
	}
	
	public abstract void onToggle(final int position);
}
