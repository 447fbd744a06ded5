/*
 * Holds the views of one subscription package row together with the package last bound to it by
 * PackageListAdapter. markSelected checks the card at once, ahead of the next bind, which sets the
 * checked state again from the view model.
 */
package app.subscription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public final class PackageViewHolder extends BaseViewHolder
{
	public final MaterialCardView card;

	public final TextView title;

	public final TextView subtitle;

	public final View badge;

	/**
	 * Null until the first bind, then replaced each time the holder is bound to another position.
	 */
	public SubscriptionPackageVO boundPackage;

	public PackageViewHolder( ViewGroup parent )
	{
		super( parent, R.layout.list_item_subscription_package );

		card     = itemView.findViewById( R.id.wrapper );
		title    = itemView.findViewById( R.id.title );
		subtitle = itemView.findViewById( R.id.subtitle );
		badge    = itemView.findViewById( R.id.badge );
	}

	/**
	 * Shows the row as the selected package at once; the next bind sets the state from the view model.
	 */
	public final void markSelected()
	{
		card.setChecked( true );
	}
}
