/*
 * Concrete package adapter: it diffs rows by package name and keeps its owning fragment for
 * selection lookups.
 */
package app.subscription;

public final class PackageAdapter extends PackageListAdapter
{
	public final SubscriptionNavigationFragment fragment;

	public PackageAdapter( SubscriptionNavigationFragment fragment )
	{
		super( new PackageDiffCallback() );

		this.fragment = fragment;
	}
}
