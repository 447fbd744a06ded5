/*
 * Runs a set-password screen in a button-bar fragment. bindViews makes the primary button the back
 * button and the secondary button submit, and builds the input holder from the view stub; onResume
 * attaches the click listeners and two text watchers, and onPause detaches them. Each edit goes
 * through a watcher into PasswordViewModel, which publishes a UiState. setState applies that state
 * to the submit button, the loading dialog, toasts, the field errors and, on success, dismisses
 * the fragment.
 */
package app.password;

import app.ui.base.ButtonBarFragment;
import app.bridge.ComponentFactory;
import app.dispatch.ClickListener;
import app.loading.dialog.LoadingDialogFragment;
import app.ui.ViewerClickListener;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;
import java.util.regex.Pattern;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;

public class PasswordFragment extends ButtonBarFragment {

    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = PasswordFragment.class.getSimpleName();

    /**
     * Tag of the loading dialog in the child fragment manager; setState finds the dialog by this
     * tag both to avoid showing it twice and to dismiss it after a submit error.
     */
    public static final String LOADING_TAG = ComponentFactory.concat(PasswordFragment.class.getSimpleName(), ".TAG_LOADING");

    /**
     * Kept in a field so onPause can remove the same instance that onResume added. Each edit of
     * the confirm field passes its whole text to checkConfirmPassword, which sets the mismatch
     * error and the submit state.
     */
    public final TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable editable) {
            getViewModel().checkConfirmPassword(editable.toString());
        }
    };

    public MaterialButton backButton;

    public PasswordViewModel viewModel;

    public MaterialButton submitButton;

    public PasswordInputHolder inputHolder;

    public TextView titleView2;

    public final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable editable) {
            PasswordViewModel passwordViewModel = getViewModel();
            String password = editable.toString();
            // Stored before validation so that the confirm check below compares against the new
            // password.
            passwordViewModel.enterPassword = password;
            // A password needs at least 8 characters
            if (Pattern.compile(".{8,}").matcher(password).matches()) {
                ((PasswordViewModel.UiState) passwordViewModel.getState()).passwordError.setContent("");
                // The length is fine, so the error has been cleared; the confirm check now decides
                // whether submit is enabled and publishes the state.
                passwordViewModel.checkConfirmPassword(passwordViewModel.confirmPassword);
            } else {
                ((PasswordViewModel.UiState) passwordViewModel.getState()).submitEnabled.setContent(Boolean.FALSE);
                // Too short, so submit is off whatever the confirmation says. The message tells an
                // empty field apart from a short one, for example "" versus "abc1234".
                if (TextUtils.isEmpty(password)) {
                    ((PasswordViewModel.UiState) passwordViewModel.getState()).passwordError
                            .setContent(passwordViewModel.getApplication().getString(R.string.password_error_null));
                } else {
                    ((PasswordViewModel.UiState) passwordViewModel.getState()).passwordError
                            .setContent(passwordViewModel.getApplication().getString(R.string.password_error_length));
                }
                // Published here because this branch does not reach checkConfirmPassword, which
                // publishes on the other branch.
                passwordViewModel.publishState();
            }
        }
    };

    /**
     * One listener instance each, attached in onResume and cleared in onPause; the int arguments
     * are passed on as they stand.
     */
    public final ClickListener backClickListener = new ClickListener(5, this);

    public final ViewerClickListener submitClickListener = new ViewerClickListener(4, this);

    /**
     * Undoes exactly what onResume registers, so the listeners are not attached twice when onResume runs
     * again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.backButton.setOnClickListener(null);
        this.submitButton.setOnClickListener(null);
        TextView textView = this.inputHolder.confirmLayout.getEditText();
        Objects.requireNonNull(textView);
        textView.removeTextChangedListener(this.confirmWatcher);
        TextView passwordText = this.inputHolder.passwordLayout.getEditText();
        Objects.requireNonNull(passwordText);
        passwordText.removeTextChangedListener(this.passwordWatcher);
    }

    @Override
    public final void setState(Object o) {
        // Each slot is read for this owner, and a null result skips that step. The steps run in
        // order and none returns early, so after a success calls dismiss the rest of the update is
        // still applied.
        PasswordViewModel.UiState uiState = (PasswordViewModel.UiState) o;
        if (uiState.submitSuccess.getContentForOwner(this) != null) {
            dismiss();
        }

        Boolean flag = uiState.submitEnabled.getContentForOwner(this);
        if (flag != null) {
            this.submitButton.setEnabled(flag);
        }
        // Only presence is checked: any non-null submitError value, even FALSE, closes an open
        // loading dialog.
        flag = uiState.submitError.getContentForOwner(this);
        if (flag != null) {
            DialogFragment loadingDialogFragment = (LoadingDialogFragment) getChildFragmentManager().findFragmentByTag(LOADING_TAG);
            if (loadingDialogFragment != null) {
                loadingDialogFragment.dismiss();
            }
        }

        StandardLoadingDialogConfigVO config = uiState.loadingConfig.getContentForOwner(this);
        if (config != null) {
            DialogFragment loadingDialogFragment = (LoadingDialogFragment) getChildFragmentManager().findFragmentByTag(LOADING_TAG);
            // A dialog already present under the tag is kept showing instead of creating a second one.
            if (loadingDialogFragment == null) {
                loadingDialogFragment = LoadingDialogFragment.newInstance(config);
                loadingDialogFragment.show(getChildFragmentManager(), LOADING_TAG);
            }
        }

        String message = uiState.message.getContentForOwner(this);
        if (message != null) {
            showToast(message);
        }
        // The field errors are read through getContentForFragment rather than getContentForOwner;
        // the view model sends an empty string to clear an error.
        String confirmError = uiState.confirmError.getContentForFragment(this);
        if (confirmError != null) {
            inputHolder.confirmLayout.setError(confirmError);
        }
        String passwordError = uiState.passwordError.getContentForFragment(this);
        if (passwordError != null) {
            inputHolder.passwordLayout.setError(passwordError);
        }
    }

    @Override
    public final void bindViews(MaterialButton primaryButton, MaterialButton secondaryButton, TextView title, ViewStub viewStub) {
        // Must run before onResume, which reads these fields. Submit starts disabled and stays off
        // until the view model enables it.
        backButton = primaryButton;
        submitButton = secondaryButton;
        this.titleView2 = title;
        this.inputHolder = new PasswordInputHolder(viewStub);
        submitButton.setEnabled(false);
        this.titleView2.setText(R.string.password_title_set);
    }

    @Override
    public final PasswordViewModel getViewModel() {
        // Created lazily from a provider scoped to this fragment and cached, so the watchers and
        // onSaveInstanceState share one instance.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(PasswordViewModel.class);
        }
        return this.viewModel;
    }

    /**
     * After this the view fields are null; methods that use them, such as onResume and onPause, must not run
     * until bindViews is called again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.backButton = null;
        this.submitButton = null;
        this.inputHolder = null;
        this.titleView2 = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.backButton.setOnClickListener(backClickListener);
        this.submitButton.setOnClickListener(submitClickListener);
        // requireNonNull fails at once with a NullPointerException if a layout has no EditText.
        TextView textView = this.inputHolder.confirmLayout.getEditText();
        Objects.requireNonNull(textView);
        textView.addTextChangedListener(this.confirmWatcher);
        TextView passwordText = this.inputHolder.passwordLayout.getEditText();
        Objects.requireNonNull(passwordText);
        passwordText.addTextChangedListener(this.passwordWatcher);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Writes both typed strings under the keys that the PasswordViewModel constructor reads,
        // so a recreated view model gets them back.
        PasswordViewModel passwordViewModel = getViewModel();
        SavedStateHandle savedState = passwordViewModel.savedState;
        String value = passwordViewModel.confirmPassword;
        String key = PasswordViewModel.confirmPasswordKey;
        savedState.set(key, value);
        savedState = passwordViewModel.savedState;
        value = passwordViewModel.enterPassword;
        key = PasswordViewModel.enterPasswordKey;
        savedState.set(key, value);
        super.onSaveInstanceState(bundle);
    }
}
