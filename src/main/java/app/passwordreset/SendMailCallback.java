package app.passwordreset;

import tw.com.dordalor.app.books_ebook_android.R;

public final class SendMailCallback implements T7.d_2 {
    public final PasswordResetViewModel viewModel;

    public SendMailCallback(PasswordResetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(U7.c_2 disposable) {

    }

    @Override
    public final void a() {
        // On completion, only the sending message is set and published.
        final PasswordResetViewModel viewModel = this.viewModel;

        // 顯示訊息
        viewModel.getState().messageText.setContent(viewModel.f().getString(R.string.reset_password_sending));

        // 發布狀態
        viewModel.publishState();
    }

    @Override
    public final void c(Throwable e) {
        // Every error maps to the same general warning; the Throwable is neither shown nor kept.
        final PasswordResetViewModel viewModel = this.viewModel;

        // 顯示訊息
        viewModel.getState().messageText.setContent(viewModel.f().getString(R.string.general_warning));

        // 發布狀態
        viewModel.publishState();
    }
}
