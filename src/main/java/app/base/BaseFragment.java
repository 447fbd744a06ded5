package app.base;

import app.dispatch.AppUtil;
import app.fragment.base.InsetsFragment;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips.EpubPageDirectionTipsFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

/**
 * Hilt base of the EPUB page direction tips fragment: wraps its context and resolves its component once it is
 * attached.
 */
public abstract class BaseFragment extends InsetsFragment implements GeneratedComponentManager<Object>
{
	/**
	 * The field is volatile so the double-checked creation in generatedComponent publishes the
	 * manager safely.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return DefaultViewModelFactories.getFragmentFactory( this, super.getDefaultViewModelProviderFactory() );
	}

	public ContextWrapper contextWrapper;

	public boolean contextReady;

	public final void ensureContextWrapper()
	{
		// The wrapper is made only once. Later calls keep the wrapper made for the first context.
		if ( contextWrapper == null )
		{
			Context context = super.getContext();

			contextWrapper = FragmentComponentManager.createContextWrapper( context, this );
			// Once this is set, getContext keeps returning the wrapper even when the base context is null.
			contextReady   = FragmentGetContextFix.isFragmentGetContextFixDisabled( super.getContext() );
		}
	}

	/**
	 * @return The Context this {@link Fragment} is currently associated with.
	 */
	@Override
	public final Context getContext()
	{
		// Don't create context wrapper until we get a valid base context.
		if ( (super.getContext() != null) || contextReady )
		{
			ensureContextWrapper();

			return contextWrapper;
		}

		return null;
	}

	/**
	 * Called when a fragment is first attached to its context.
	 */
	@Override
	public final void onAttach( Activity activity )
	{
		super.onAttach(activity);

		// The wrapper is bound to its first activity. Attaching to a different activity fails this
		// check instead of reusing a stale wrapper.
		AppUtil.checkState(
			(contextWrapper == null) || (FragmentComponentManager.findActivity( contextWrapper ) == activity),
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);

		ensureContextWrapper();

		// Both attach paths can run, so this flag makes the component lookup run once.
		if ( !injected )
		{
			injected = true;

			// The casts only check the component and fragment types.
			FragmentComponent component = ( (FragmentComponent) generatedComponent() );

			EpubPageDirectionTipsFragment fragment = ( (EpubPageDirectionTipsFragment) this );
		}
	}

	/**
	 * Called when a fragment is first attached to its context.
	 */
	@Override
	public final void onAttach( Context context )
	{
		super.onAttach(context);

		ensureContextWrapper();

		if ( !injected )
		{
			injected = true;

			// The casts only check the component and fragment types.
			FragmentComponent component = ( (FragmentComponent) generatedComponent() );

			EpubPageDirectionTipsFragment fragment = ( (EpubPageDirectionTipsFragment) this );
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater( Bundle savedInstanceState )
	{
		// Inflate with the Hilt context wrapper.
		LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);

		// The inflater is cloned with the Hilt wrapper so inflated views see the fragment's
		// component context.
		return result.cloneInContext( FragmentComponentManager.createContextWrapper( result, this ) );
	}

	@Override
	public final Object generatedComponent()
	{
		if ( componentManager == null )
		{
			// The second null check under the lock ensures concurrent callers share one manager.
			synchronized ( componentLock )
			{
				if ( componentManager == null )
				{
					componentManager = new FragmentComponentManager( this );
				}
			}
		}

		return componentManager.generatedComponent();
	}
}
