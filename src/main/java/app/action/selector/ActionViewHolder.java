/*
 * Row holder for the action list, keeping the item_action layout's toggle button and the action
 * last bound to it.
 */
package app.action.selector;

import android.view.ViewGroup;

import app.adapter.BaseViewHolder;

import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public final class ActionViewHolder extends BaseViewHolder
{
	public final MaterialButton toggleButton;
	/**
	 * Null until the first bind; ItemClickListener ignores clicks while it is null.
	 */
	public ActionVO selectedAction;
	
	public ActionViewHolder(final ViewGroup parent)
	{
		super(parent, R.layout.item_action);
		toggleButton = (MaterialButton) itemView.findViewById(R.id.toggleButton);
	}
}
