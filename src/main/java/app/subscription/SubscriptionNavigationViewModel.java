/*
 * Holds the state of the subscription screen: a navigation value restored from the saved state
 * handle and a stream of subscription packages read from the repository. The package query runs on
 * the io scheduler, is mapped into package objects and is delivered on the main thread. There
 * modifyState writes it into the Subjects and publishes them to the fragment. createState builds
 * the Subjects, and onCleared disposes the query subscription.
 */
package app.subscription;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import app.dravevo.BookSearchRepository;
import app.dravevo.ServiceLocator;
import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import gateways.SubscriptionPackageRepository;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.core.Flowable;
import app.webdialog.ViewModelBase;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public final class SubscriptionNavigationViewModel extends ViewModelBase
{
	/**
	 * State published to the fragment: the selected navigation and the package list, each held in
	 * a ScopedContent.
	 */
	public static final class Subjects
	{
		public final ScopedContent<SubscriptionNavigationVO> navigationSubject;

		public final ScopedContent<List<SubscriptionPackageVO>> packagesSubject;

		/** navigationSubject, under the name the main screen's observer reads it by. */
		public final ScopedContent<SubscriptionNavigationVO> navigationEvent;

		public Subjects( )
		{
			navigationSubject = new ScopedContent<>();
			packagesSubject   = new ScopedContent<>();
			// Same instance, not a copy: content set through either name is seen through both.
			navigationEvent   = navigationSubject;
		}
	}

	/**
	 * Saved state key, built from the class's simple name and a fixed suffix.
	 */
	public static final String navigationKey = ComponentFactory.concat(
		SubscriptionNavigationViewModel.class.getSimpleName(),
		".KEY_SUBSCRIPTION_NAVIGATION_VO"
	);

	public final SavedStateHandle savedStateHandle;

	/**
	 * Read once from the saved state handle and null when nothing was saved under navigationKey;
	 * the reference is final, so selection changes are made inside the object.
	 */
	public final SubscriptionNavigationVO navigationVO;

	public final CompositeDisposable disposables;

	public SubscriptionNavigationViewModel( Application application, SavedStateHandle savedStateHandle )
	{
		super( application );

		this.savedStateHandle = savedStateHandle;

		SubscriptionPackageRepository repo = ServiceLocator.getLayoutStore( application );

		// Restore model objects.
		navigationVO = savedStateHandle.get(navigationKey);

		// Subscribe to the subscription packages.
		disposables = new CompositeDisposable();

		// Queries the DAO with a null flag, converts each emitted list with toVOList, and switches
		// to the main thread, so modifyState and the fragment run there.
		Flowable<List<SubscriptionPackageVO>> packagesSource = ( (Flowable<List>) ( (BookSearchRepository) repo ).dao.findOptionByFlag( null ) )
			.map( list -> (List<SubscriptionPackageVO>) SubscriptionPackageVO.toVOList( application, list ) )
			.subscribeOn( Schedulers.io() )
			.observeOn( AndroidSchedulers.mainThread() );

		// Requests without limit; errors go to the library's default error consumer and completion
		// does nothing.
		LambdaSubscriber<List<SubscriptionPackageVO>> subscriber = new LambdaSubscriber<>(
			packages -> modifyState( subjects -> subjects.packagesSubject.setContent( packages ) ),
			Functions.ERROR_CONSUMER,
			Functions.EMPTY_ACTION
		, FlowableInternalHelper.RequestMax.INSTANCE);

		packagesSource.subscribe( subscriber );

		// Disposed in onCleared(), which stops the subscription when the view model ends.
		disposables.add( subscriber );
	}

	/** Changes the subjects, then publishes them. */
	public final void modifyState( io.reactivex.rxjava3.functions.Consumer<Subjects> change ) throws Throwable
	{
		// getState must return the Subjects built by createState; the change is applied before
		// publishing so observers get it in the same pass.
		change.accept( (Subjects) getState() );
		publishState();
	}

	@Override
	public final void onCleared()
	{
		disposables.dispose();
	}

	@Override
	public final Object createState( )
	{
		return new Subjects();
	}
}
