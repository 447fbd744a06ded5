/*
 * Completable that finishes at once: subscribing calls onComplete on the observer synchronously,
 * on the subscribing thread, and never signals an error; kind is kept in a public field.
 */
package app.book.dialog;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableObserver;

public final class ConsumerCallback implements CompletableSource
{
	public final int kind;
	
	public ConsumerCallback(final int kind)
	{
		this.kind = kind;
	}
	
	@Override
	public final void subscribe(final CompletableObserver emitter)
	{
		// Every kind, not only 0, calls emitter.onComplete() exactly once.
		switch(kind)
		{
			case 0:
				emitter.onComplete();
				return;
			default:
				emitter.onComplete();
				return;
		}
	}
}
