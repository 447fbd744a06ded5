/*
 * Reports how a Completable ended. Completion sets messageText to the sending notice and an error
 * sets it to a general warning; either way, publishState hands the state to the fragment, which
 * shows the text as a toast.
 */
package app.passwordreset;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SendMailCallback implements CompletableObserver {
    public final PasswordResetViewModel viewModel;

    public SendMailCallback(PasswordResetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {

    }

    @Override
    public final void onComplete() {
        // The message is set before publishState so that the one published state already carries
        // it.
        final PasswordResetViewModel viewModel = this.viewModel;

        // 顯示訊息
        viewModel.getState().messageText.setContent(viewModel.getApplication().getString(R.string.reset_password_sending));

        // 發布狀態
        viewModel.publishState();
    }

    @Override
    public final void onError(Throwable e) {
        final PasswordResetViewModel viewModel = this.viewModel;

        // 顯示訊息
        viewModel.getState().messageText.setContent(viewModel.getApplication().getString(R.string.general_warning));

        // 發布狀態
        viewModel.publishState();
    }
}
