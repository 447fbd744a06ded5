/*
 * Tells ListAdapter which package rows are the same item, by name, and whether a kept row needs
 * rebinding, by expiry and description.
 */
package app.subscription;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public final class PackageDiffCallback extends DiffUtil.ItemCallback<SubscriptionPackageVO>
{
	@Override
	public final boolean areContentsTheSame( SubscriptionPackageVO pack1, SubscriptionPackageVO pack2 )
	{
		return Objects.equals( pack1.expiresAt, pack2.expiresAt )
			&& Objects.equals( pack1.description, pack2.description );
	}

	@Override
	public final boolean areItemsTheSame( SubscriptionPackageVO pack1, SubscriptionPackageVO pack2 )
	{
		// Name is the identity key: two packages with equal names, including both null, count as
		// one item.
		return Objects.equals( pack1.name, pack2.name );
	}
}
