package tw.com.dordalor.app.books_ebook_android.fragment.fast_login;

import T7.d_2;

import U7.c_2;

/**
 * Handles the device-login result: success refreshes biometric state, and failure posts the
 * exception message to errorMessage.
 */
public final class FastLoginObserver implements d_2 {
   public final FastLoginViewModel viewModel;

   @Override
   public final void a() {
      this.viewModel.updateBioState();
   }

   @Override
   public final void c(Throwable e) {
      this.viewModel.errorMessage.setValue(e.getMessage());
   }

   @Override
   public final void d(c_2 d) {
      // The subscription is not tracked.
   }

   public FastLoginObserver(FastLoginViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }
}
