/*
 * Runs the password reset dialog on top of ButtonBarFragment: bindViews receives the cancel and
 * send buttons, the message text and a view stub, and wraps the stub in a ResetDialogStub. Typed
 * text flows into the view model's email field. State published by the view model comes back
 * through setState, which may dismiss the dialog, toggle the send button, open a child text
 * dialog, show a toast or mark the input with an error. Click listeners and the text watcher are
 * attached in onResume and detached in onPause.
 */
package app.passwordreset;

import app.listeners.ViewActionListener;
import app.dispatch.ViewClickDispatcher;
import viewer.FragmentEventObserver;
import app.mediaviewer.ClickDispatcher;
import app.bridge.ComponentFactory;
import app.dialog.TextDialogFragment;
import app.ui.base.ButtonBarFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public class PasswordResetDialogFragment extends ButtonBarFragment {
    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = PasswordResetDialogFragment.class.getSimpleName();

    /**
     * This is the tag under which setState shows the child text dialog in the child fragment
     * manager.
     */
    public static final String TEXT_DIALOG_TAG = ComponentFactory.concat(PasswordResetDialogFragment.class.getSimpleName(), ".TAG_TEXT_DIALOG");

    /**
     * Stays null until getViewModel first runs, so other code reads it through that method.
     */
    public PasswordResetViewModel viewModel;

    public MaterialButton cancelButton;
    public MaterialButton sendButton;
    public TextView messageText;
    public ViewStub dialogViewStub;
    public ResetDialogStub dialogStub;

    /**
     * The three click listeners are built once with this fragment, so onResume reattaches the same
     * instances each time.
     */
    public final ViewActionListener cancelListener = new ViewActionListener(8, this);

    public final ViewClickDispatcher sendListener = new ViewClickDispatcher(14, this);

    public final ClickDispatcher editButtonListener = new ClickDispatcher(6, this);

    /**
     * Every edit is copied into viewModel.email. The watcher is a field so the exact instance
     * added in onResume can be removed in onPause; a new instance would not be removed.
     */
    public final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            PasswordResetDialogFragment.this.getViewModel().email = s.toString();
        }
    };

    @Override
    public final void onChildFragmentAttached(Fragment childFragment) {
        // Text dialogs opened from setState are children of this fragment, so each
        // TextDialogFragment that attaches has its state observed with this fragment as owner.
        if (childFragment instanceof TextDialogFragment) {
            ((TextDialogFragment) childFragment).observeState(
                    this,
                    new FragmentEventObserver(5, this)
            );
        }
    }

    /**
     * Must run before onResume, because onResume, onPause and setState dereference the buttons and
     * the dialogStub built here, including its action button and input layout.
     */
    @Override
    public final void bindViews(MaterialButton cancelButton, MaterialButton actionButton, TextView contentText, ViewStub dialogViewStub) {
        this.cancelButton = cancelButton;
        this.sendButton = actionButton;
        this.messageText = contentText;
        this.dialogViewStub = dialogViewStub;

        // 取得 ViewModel
        final PasswordResetViewModel viewModel = this.getViewModel();

        // 視圖區塊
        this.dialogStub = new ResetDialogStub(this.dialogViewStub);

        // 訊息區塊
        this.messageText.setText(viewModel.getApplication().getString(R.string.password_notice_message));
    }

    @Override
    public final PasswordResetViewModel getViewModel() {
        // A ViewModelProvider scoped to this fragment returns the same instance for the fragment's
        // lifetime, including across configuration changes.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(PasswordResetViewModel.class);
        }

        return this.viewModel;
    }

    @Override
    public final void onDestroyView() {
        // The view references are dropped here; onChanged, onPause and onResume dereference them and would
        // throw if they run after this.
        super.onDestroyView();

        // null 所有物件參照
        this.cancelButton = null;
        this.sendButton = null;
        this.messageText = null;
        this.dialogViewStub = null;
        this.dialogStub = null;
    }

    @Override
    public final void setState(Object state) {
        // Each field is read through getContentForOwner with this fragment and acted on only when
        // non-null. For example, a publish that sets only messageText, as SendMailCallback does,
        // shows a toast and leaves the button and dialogs alone.
        final PasswordResetViewModel.ResetUiState value = (PasswordResetViewModel.ResetUiState) state;

        // 關閉整個對話窗
        if (value.dismissRequested.getContentForOwner(this) != null) {
            // SendMailSuccessAction sets dismissRequested and messageText together, so this
            // dismisses the dialog and the same pass still shows the success toast.
            this.dismiss();
        }

        // 送出按鈕狀態
        final Boolean okEnabled = value.sendEnabled.getContentForOwner(this);
        if (okEnabled != null) {
            this.sendButton.setEnabled(okEnabled);
        }

        // 需要顯示對話視窗
        TextDialogVO dialogInfo = value.dialogInfo.getContentForOwner(this);
        if (dialogInfo != null) {
            TextDialogFragment.newInstance(dialogInfo).show(this.getChildFragmentManager(), TEXT_DIALOG_TAG);
        }

        // 訊息改變
        String message = value.messageText.getContentForOwner(this);
        if (message != null) {
            this.showToast(message);
        }

        // 顯示錯誤訊息
        String error = value.errorMessage.getContentForFragment(this);
        if (error != null) {
            this.dialogStub.inputLayout.setError(error);
        }
    }

    @Override
    public final void onPause() {
        // Detaching here and reattaching in onResume means clicks reach the listeners only while
        // the fragment is resumed.
        super.onPause();

        // 移除按鈕及區塊內按鈕的點擊事件
        this.cancelButton.setOnClickListener(null);
        this.sendButton.setOnClickListener(null);
        this.dialogStub.actionButton.setOnClickListener(null);

        // 移除文字輸入的監聽事件
        EditText editText = this.dialogStub.inputLayout.getEditText();
        // requireNonNull throws if the input layout holds no EditText.
        Objects.requireNonNull(editText).removeTextChangedListener(this.passwordWatcher);
    }

    @Override
    public final void onResume() {
        super.onResume();

        this.cancelButton.setOnClickListener(this.cancelListener);
        this.sendButton.setOnClickListener(this.sendListener);
        this.dialogStub.actionButton.setOnClickListener(this.editButtonListener);

        // 監聽文字的輸入事件
        EditText editText = this.dialogStub.inputLayout.getEditText();
        // Each add must be paired with the removal in onPause. Otherwise every pass through onResume adds
        // another watcher, and each edit is written once per watcher.
        Objects.requireNonNull(editText).addTextChangedListener(this.passwordWatcher);
    }
}
