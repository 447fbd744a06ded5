/*
 * Consumer that takes a loaded Book record, stores it on the OpenBookViewModel as a BookVO and
 * decides how opening goes on. A book that is not hot starts a follow-up query off the main
 * thread, and its subscription is kept in the shared CompositeDisposable. A hot, locked book is
 * checked against two time bounds and either pushes error events into the view state or continues,
 * and any other hot book continues opening directly.
 */
package app.book.dialog;

import tw.com.dordalor.app.books_ebook_android.R;
import app.background.ListenerDispatcher;
import app.dravevo.BookSearchRepository;
import app.dravevo.QueryCallable;
import app.book.model2.Book;
import app.callbacks.ListenerHolder;
import app.home.ListenerAdapter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleJust;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleZipArray;
import kotlin.Lazy;



import tw.com.dordalor.app.books_ebook_android.model.BookVO;


/**
 * Handles a loaded book: source is the OpenBookViewModel and holder the disposables that keep its
 * follow-up query.
 */
public final class OpenBookCallback implements io.reactivex.rxjava3.functions.Consumer
{
	public final Object source;
	public final Object holder;
	
	public OpenBookCallback(final Object source, final Object holder)
	{
		this.source = source;
		this.holder = holder;
	}
	
	@Override
	public final void accept(final Object obj)
	{
		Book book = (Book) obj;
		final OpenBookViewModel viewModel = (OpenBookViewModel) source;
		final BookVO movedValue = BookVO.fromRecord(viewModel.getApplication(), book);
		viewModel.book = movedValue;
		
		if(!movedValue.isHot)
		{
			// Zip the current time with the book query and observe the result on the main thread
			final Single timer = Single.just(System.currentTimeMillis());
			final String bookId = viewModel.book.bookId;
			final BookSearchRepository source2 = (BookSearchRepository) viewModel.repository;
			final QueryCallable callable = new QueryCallable(source2, bookId);
			// The query runs on the io scheduler; the timestamp is taken when accept runs, not
			// when the query finishes.
			final Single queryResult = new SingleFromCallable<>(callable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
			final ListenerDispatcher zipper = new ListenerDispatcher(5, viewModel);
			final io.reactivex.rxjava3.functions.Function zipFunction = io.reactivex.rxjava3.internal.functions.Functions.toFunction(zipper::hasActiveSubscription);
			final SingleSource[] sources = {timer, queryResult};
			// Zip emits only after both sources succeed, combining them with zipper's
			// hasActiveSubscription; an error from the query reaches onError instead. Both
			// callbacks run on the Android main thread.
			final Single zipped = new SingleZipArray<>(sources, zipFunction).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
			final ListenerAdapter onSuccess = new ListenerAdapter(7, viewModel);
			final ListenerHolder onError = new ListenerHolder(6, viewModel);
			
			final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
			// Subscribing starts the query; the observer is then added to the holder so disposing
			// the holder cancels the pending work.
			zipped.subscribe(observer);
			((io.reactivex.rxjava3.disposables.CompositeDisposable) holder).add(observer);
		}
		else if(movedValue.isLocked)
		{
			final long moved = System.currentTimeMillis();
			final BookVO movedValue2 = viewModel.book;
			// Fails when now is earlier than lastPosition plus 90,000 and later than validUntil
			// plus 90,000. With now 1,000,000, lastPosition 950,000 and validUntil 900,000, both
			// tests hold (1,040,000 > now, 990,000 < now) and the error path runs.
			if((movedValue2.lastPosition + 90000L > moved && movedValue2.validUntil + 90000L < moved))
			{
				final Lazy stateLazy = viewModel.viewState;
				((OpenBookViewModel.ViewState)stateLazy.getValue()).waitingEvent.setContent(Boolean.TRUE);
				((OpenBookViewModel.ViewState)stateLazy.getValue()).errorTextEvent.setContent(viewModel.getApplication().getString(R.string.open_book_failed));
				((OpenBookViewModel.ViewState)stateLazy.getValue()).messageEvent.setContent(viewModel.book.publisherName);
				
				viewModel.notifyState();
			}
			else
				viewModel.continueOpening();
		}
		else
		{
			viewModel.continueOpening();
		}
	}
}
