/*
 * Holds the password reset dialog's state and input. The fragment's watcher writes email, while
 * SendMailCallback and SendMailSuccessAction set ResetUiState fields and call publishState, after
 * which the fragment reads them in setState. It also keeps the repository from the service locator
 * and an optional CompositeDisposable that onCleared disposes.
 */
package app.passwordreset;

import app.bridge.ComponentFactory;

import android.app.Application;

import app.dravevo.ServiceLocator;
import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import domain.repository.ReadListRepository;

import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class PasswordResetViewModel extends ViewModelBase<PasswordResetViewModel.ResetUiState> {
    /**
     * The fragment acts on a field only when getContentForOwner returns non-null for it; its
     * setState does not read completed.
     */
    public static final class ResetUiState {
        /**
         * 完成
         */
        public final ScopedContent<Boolean> completed = new ScopedContent<>();

        /**
         * 關閉對話窗
         */
        public final ScopedContent<Boolean> dismissRequested = new ScopedContent<>();

        /**
         * 送出按鈕狀態
         */
        public final ScopedContent<Boolean> sendEnabled = new ScopedContent<>();

        /**
         * 需要顯示對話窗
         */
        public final ScopedContent<TextDialogVO> dialogInfo = new ScopedContent<>();

        /**
         * 顯示訊息
         */
        public final ScopedContent<String> messageText = new ScopedContent<>();

        /**
         * 顯示錯誤訊息
         */
        public final ScopedContent<String> errorMessage = new ScopedContent<>();
    }

    /**
     * Both action names are built by ComponentFactory.concat from this class's simple name and a
     * suffix.
     */
    public static final String ACTION_CANCEL = ComponentFactory.concat(PasswordResetViewModel.class.getSimpleName(), ".ACTION_CANCEL");

    public static final String ACTION_SEND_EDIT_PASSWORD_MAIL = ComponentFactory.concat(PasswordResetViewModel.class.getSimpleName(), ".ACTION_SEND_EDIT_PASSWORD_MAIL");

    public final ReadListRepository repository;

    /**
     * onCleared() null-checks this field, so it may stay unset.
     */
    public CompositeDisposable disposable;

    /**
     * 使用者輸入的內容
     */
    public String email;

    public PasswordResetViewModel(Application application) {
        super(application);
        this.repository = ServiceLocator.getReaderStore(application);
    }

    @Override
    public final ResetUiState createState() {
        return new ResetUiState();
    }

    @Override
    public final void onCleared() {
        // Only acts when a disposable has been stored.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }
}
