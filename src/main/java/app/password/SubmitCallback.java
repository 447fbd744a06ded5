/*
 * Observes a password-submit Completable and turns its outcome into UiState updates on the shared
 * PasswordViewModel, publishing once for each outcome.
 */
package app.password;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;

import tw.com.dordalor.app.books_ebook_android.R;

public final class SubmitCallback implements CompletableObserver {

    public final PasswordViewModel viewModel;

    public SubmitCallback(PasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * On failure, submit is enabled again so it can be pressed, submitError makes the fragment
     * close the loading dialog, and a network error message is queued.
     */
    @Override
    public final void onError(Throwable throwable) {
        Boolean value = Boolean.TRUE;
        ((PasswordViewModel.UiState) this.viewModel.getState()).submitEnabled.setContent(value);
        ((PasswordViewModel.UiState) this.viewModel.getState()).submitError.setContent(value);
        ((PasswordViewModel.UiState) this.viewModel.getState()).message.setContent(this.viewModel.getApplication().getString(R.string.msg_network_error));
        this.viewModel.publishState();
    }

    /**
     * On success, submitSuccess makes the fragment dismiss itself, and a password-changed message
     * is set.
     */
    @Override
    public final void onComplete() {
        Boolean value = Boolean.TRUE;
        ((PasswordViewModel.UiState) this.viewModel.getState()).submitSuccess.setContent(value);
        ((PasswordViewModel.UiState) this.viewModel.getState()).isLoading.setContent(value);
        ((PasswordViewModel.UiState) this.viewModel.getState()).message.setContent(this.viewModel.getApplication().getString(R.string.msg_password_changed));
        this.viewModel.publishState();
    }

    /**
     * The disposable is not kept, so this callback cannot cancel the subscription.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
