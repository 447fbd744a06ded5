/*
 * Observes a completable and ignores every signal: subscription, completion and error all have
 * empty bodies.
 */
package tw.com.dordalor.app.books_ebook_android.worker

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

class LogoutObserver : CompletableObserver {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {

    }
}
