/*
 * Binds subscription packages to card rows. Each bind records the package on its holder. It checks
 * the card whose name matches the view model's selected package and shows the badge on the first
 * row only. Card clicks go through a dispatcher built with the adapter and the holder.
 */
package app.subscription;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.Objects;

import app.fastlogin.ClickDispatcher;

import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public abstract class PackageListAdapter extends ListAdapter<SubscriptionPackageVO, PackageViewHolder>
{
	public PackageListAdapter( DiffUtil.ItemCallback<SubscriptionPackageVO> diff )
	{
		super( diff );
	}

	@Override
	public final void onBindViewHolder( PackageViewHolder holder, int position )
	{
		final SubscriptionPackageVO boundPackage = getItem( position );

		holder.boundPackage = boundPackage;

		// The cast reaches the fragment. A null selection compares against null, so only a package
		// with a null name would be checked.
		SubscriptionPackageVO selectedPackage = ( (PackageAdapter) this ).fragment.getViewModel().navigationVO.subscriptionPackage;

		holder.card.setChecked(
			Objects.equals(
				boundPackage.name,
				selectedPackage == null ? null : selectedPackage.name
			)
		);

		holder.title.setText( boundPackage.description );
		holder.subtitle.setText( boundPackage.remainingText );
		// Position is within this adapter's list, so the first submitted package gets the badge
		// whatever comes before it on screen.
		holder.badge.setVisibility( position == 0 ? View.VISIBLE : View.GONE );
	}

	@Override
	public final PackageViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
	{
		PackageViewHolder holder = new PackageViewHolder( parent );

		// One listener per holder, made at creation rather than on each bind.
		holder.card.setOnClickListener( new ClickDispatcher( this, 1, holder ) );

		return holder;
	}
}
