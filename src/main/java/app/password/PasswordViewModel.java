/*
 * Keeps the set-password form state: the typed password and its confirmation, restored from a
 * SavedStateHandle, and a UiState of ScopedContent slots that the fragment renders. The fragment's
 * password watcher applies the length rule and calls checkConfirmPassword, which compares the two
 * strings and publishes the result.
 */
package app.password;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.dravevo.ServiceLocator;
import app.content.ScopedContent;
import domain.repository.ReadListRepository;
import app.webdialog.ViewModelBase;

import java.util.Objects;
import java.util.regex.Pattern;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;

public final class PasswordViewModel extends ViewModelBase {

    public static final String confirmPasswordKey;

    public static final String enterPasswordKey;

    public final SavedStateHandle savedState;

    public final ReadListRepository repository;

    /**
     * Null until typed or restored; the fragment writes both back to savedState.
     */
    public String confirmPassword;

    public String enterPassword;

    static {
        // The keys are built from the fragment's name, for example
        // "PasswordFragment.KEY_CONFIRM_PASSWORD". The fragment's onSaveInstanceState writes under these same keys.
        String simpleName = PasswordFragment.class.getSimpleName();
        confirmPasswordKey = simpleName + ".KEY_CONFIRM_PASSWORD";
        enterPasswordKey = simpleName + ".KEY_ENTER_PASSWORD";
    }

    public PasswordViewModel(Application application, SavedStateHandle savedState) {
        super(application);
        this.savedState = savedState;
        this.repository = ServiceLocator.getReaderStore(application);
        // Reads back the strings the fragment saved; either one is null when nothing was saved.
        this.confirmPassword = (String) savedState.get(confirmPasswordKey);
        this.enterPassword = (String) savedState.get(enterPasswordKey);
    }

    @Override
    public final Object createState() {
        // Each call returns a fresh UiState with every slot empty.
        return new UiState();
    }

    /**
     * Stores the confirmation and enables submit only when it equals enterPassword and that has at
     * least 8 characters (the fragment's length check). Objects.equals counts two nulls as equal.
     */
    public final void checkConfirmPassword(String confirmation) {
        this.confirmPassword = confirmation;
        // Example: enterPassword "secret12" with confirmation "secret12" matches and has 8
        // characters, so submit is enabled; "secret1" in both fields matches but leaves submit
        // off.
        if (!Objects.equals(this.enterPassword, confirmation)) {
            ((UiState) getState()).confirmError.setContent(getApplication().getString(R.string.password_error_not_same));
            ((UiState) getState()).submitEnabled.setContent(Boolean.FALSE);
        } else {
            ((UiState) getState()).confirmError.setContent("");
            ((UiState) getState()).submitEnabled.setContent(Pattern.compile(".{8,}").matcher(this.enterPassword).matches());
        }
        publishState();
    }

    /**
     * One ScopedContent slot per UI effect; the fragment's setState reads each slot and skips the
     * empty ones.
     */
    public static final class UiState {
        public final ScopedContent<Boolean> isLoading = new ScopedContent<>();

        public final ScopedContent<Boolean> submitSuccess = new ScopedContent<>();

        public final ScopedContent<Boolean> submitEnabled = new ScopedContent<>();

        public final ScopedContent<Boolean> submitError = new ScopedContent<>();

        public final ScopedContent<StandardLoadingDialogConfigVO> loadingConfig = new ScopedContent<>();

        public final ScopedContent<String> message = new ScopedContent<>();

        public final ScopedContent<String> confirmError = new ScopedContent<>();

        public final ScopedContent<String> passwordError = new ScopedContent<>();
    }
}
