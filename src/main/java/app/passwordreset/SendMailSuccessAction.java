/*
 * When run, marks the reset flow as done by requesting dismissal, setting completed and the
 * success message, and then publishing once.
 */
package app.passwordreset;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.functions.Action;

public final class SendMailSuccessAction implements Action {
    public final PasswordResetViewModel viewModel;

    public SendMailSuccessAction(PasswordResetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // All three fields are set before the single publishState call, so the fragment's setState
        // sees the dismissal and the message in the same pass.
        final PasswordResetViewModel viewModel = this.viewModel;

        // 關閉對話窗
        viewModel.getState().dismissRequested.setContent(true);

        // 完成
        viewModel.getState().completed.setContent(true);

        // 顯示訊息
        viewModel.getState().messageText.setContent(viewModel.getApplication().getString(R.string.reset_password_success));

        // 發布狀態
        viewModel.publishState();
    }
}
