/*
 * Row holder for one checkable card, inflated from the subscription package checkbox layout; the
 * card is the wrapper view that adapters check and attach clicks to.
 */
package app.subscription;

import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;

public final class CheckableViewHolder extends BaseViewHolder
{
	public final MaterialCardView card;

	public CheckableViewHolder( ViewGroup parent )
	{
		super( parent, R.layout.list_item_subscription_package_checkbox );

		card = itemView.findViewById( R.id.wrapper );
	}
}
