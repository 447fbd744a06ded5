/*
 * Relays the outcome of a Completable to a FastLoginViewModel: on completion it refreshes the
 * biometric LiveData through updateBioState, and on failure it posts the error's message to
 * errorMessage.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.fast_login;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;


public final class FastLoginObserver implements CompletableObserver {
   public final FastLoginViewModel viewModel;

   @Override
   public final void onComplete() {
      this.viewModel.updateBioState();
   }

   @Override
   public final void onError(Throwable e) {
      // A throwable without a message posts null.
      this.viewModel.errorMessage.setValue(e.getMessage());
   }

   @Override
   public final void onSubscribe(Disposable d) {
      // The subscription is not tracked.
   }

   public FastLoginObserver(FastLoginViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }
}
