/*
 * Screen that lists a home option and the subscription packages in one RecyclerView. onViewCreated
 * joins NavigationAdapter and PackageAdapter in a ConcatAdapter. The view model pushes package
 * lists through setState, which submits them to the package adapter. Both adapters read the
 * selected navigation from the shared view model, and onSaveInstanceState writes that selection
 * into the saved state handle so it can be restored. The view and adapter fields exist only
 * between onViewCreated and onDestroyView.
 */
package app.subscription;

import app.dispatch.ToolbarClickHandler;

import app.webdialog.ToastFragmentBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public class SubscriptionNavigationFragment extends ToastFragmentBase
{
	/**
	 * One listener instance, reused by the navigation row each time it is attached.
	 */
	public final ToolbarClickHandler clickListener = new ToolbarClickHandler( 6, this );

	public SubscriptionNavigationViewModel viewModel;

	public RecyclerView recyclerView;

	public PackageAdapter adapter;

	@Override
	public final boolean isHorizontalInsetsEnabled( boolean bottomVisible )
	{
		return false;
	}

	@Override
	public final List<View> getCutoutViews( )
	{
		// Valid only while the view exists; List.of rejects null, so calling this after
		// onDestroyView throws.
		return List.of( recyclerView );
	}

	@Override
	public final List<View> getBottomViews( boolean bottomVisible )
	{
		// The list takes bottom insets only when the bottom bar is visible; otherwise there are no
		// bottom views.
		return bottomVisible ? List.of( recyclerView ) : null;
	}

	@Override
	public final SubscriptionNavigationViewModel getViewModel( )
	{
		// Created on first use and cached. Adapters and onSaveInstanceState all read the same instance.
		if ( viewModel == null )
		{
			viewModel = new ViewModelProvider( this ).get( SubscriptionNavigationViewModel.class );
		}

		return viewModel;
	}

	@Override
	public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		return inflater.inflate( R.layout.fragment_subscription_navigation, container, false );
	}

	@Override
	public final void onDestroyView( )
	{
		super.onDestroyView();

		// Dropped together with the view. onViewCreated creates both again.
		recyclerView = null;
		adapter      = null;
	}

	@Override
	public final void setState( Object content )
	{
		SubscriptionNavigationViewModel.Subjects subjects = (SubscriptionNavigationViewModel.Subjects) content;

		List<SubscriptionPackageVO> packages = subjects.packagesSubject.getContentForFragment( this );

		// On null the adapter keeps the list it already shows.
		if ( packages != null )
		{
			// submitList diffs against the current list with PackageDiffCallback; this needs the
			// view, because adapter is null after onDestroyView.
			adapter.submitList( packages );
		}
	}

	@Override
	public final void onSaveInstanceState( Bundle outState )
	{
		SubscriptionNavigationViewModel model = getViewModel();

		// Stores the same object the adapters read, so selection changes made on it before saving
		// are kept.
		model.savedStateHandle.set(SubscriptionNavigationViewModel.navigationKey, model.navigationVO);
	}

	@Override
	public final void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated(view, savedInstanceState);

		// Set up layout.
		recyclerView = view.findViewById( R.id.recycler_view );

		recyclerView.setHasFixedSize( true );

		// Order sets the rows: home first, then the packages, so package position 0 is the second
		// row on screen.
		RecyclerView.Adapter[] adapters = {
			new NavigationAdapter( this ),
			adapter = new PackageAdapter( this )
		};

		recyclerView.setAdapter( new ConcatAdapter( adapters ) );
	}
}
