/*
 * Feeds one fixed row to the subscription list and checks it when the view model's navigation
 * target is HOME. It reads the selection through the owning fragment and hooks up the fragment's
 * click listener only while the row is on screen.
 */
package app.subscription;

import app.util.NavigationTarget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class NavigationAdapter extends RecyclerView.Adapter<CheckableViewHolder>
{
	public final SubscriptionNavigationFragment fragment;

	public NavigationAdapter( SubscriptionNavigationFragment fragment )
	{
		super();

		this.fragment = fragment;
	}

	@Override
	public final int getItemCount( )
	{
		// Exactly one row, whatever the data.
		return 1;
	}

	@Override
	public final void onBindViewHolder( CheckableViewHolder holder, int position )
	{
		holder.card.setChecked( fragment.getViewModel().navigationVO.destination == NavigationTarget.HOME );
	}

	@Override
	public final CheckableViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
	{
		return new CheckableViewHolder( parent );
	}

	@Override
	public final void onViewAttachedToWindow( CheckableViewHolder holder )
	{
		// The listener is set on attach and cleared on detach, so a card that is off screen holds
		// no listener.
		holder.card.setOnClickListener( fragment.clickListener );
	}

	@Override
	public final void onViewDetachedFromWindow( CheckableViewHolder holder )
	{
		holder.card.setOnClickListener( null );
	}
}
