/*
 * Runs a nickname editing screen on top of ButtonBarFragment. bindViews receives the bar's views,
 * inflates the text field from a stub and seeds it from the view model. Listeners are attached in
 * onResume and removed in onPause. While attached, the text watcher posts an emptiness check into
 * the view model's UiState and publishes it, and setState applies those values to the views. The
 * view model keeps the current text, which onSaveInstanceState writes into its SavedStateHandle so
 * the view model's constructor can read it back.
 */
package profile.nickname;

import tw.com.dordalor.app.books_ebook_android.R;
import app.dispatch.ViewClickDispatcher;
import app.mediaviewer.ClickDispatcher;
import app.ui.base.ButtonBarFragment;

import input.TextInputHolder;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

/**
 * Lets the user enter a nickname.
 */
public class NicknameFragment extends ButtonBarFragment {

    /**
     * Both click handlers are built once, each with a kind code and this fragment, and reused on
     * every resume.
     */
    public final ViewClickDispatcher cancelListener =
            new ViewClickDispatcher(3, this);
    public final ClickDispatcher saveListener =
            new ClickDispatcher(1, this);
    /**
     * A single watcher instance, so the removeTextChangedListener call in onPause removes exactly the
     * one that onResume added.
     */
    public final NicknameFragment.NicknameTextWatcher nameWatcher =
            new NicknameFragment.NicknameTextWatcher();
    /**
     * Set in bindViews and cleared in onDestroyView; these are null outside that window.
     */
    public MaterialButton cancelButton;
    public MaterialButton saveButton;
    public TextInputHolder inputLayout;
    public TextView hintView;
    public ViewStub inputStub;

    /**
     * Filled lazily by getViewModel, so read it through that getter rather than directly.
     */
    public NicknameViewModel viewModel;

    @Override
    public final void bindViews(
            MaterialButton cancelButton,
            MaterialButton saveButton,
            TextView hintView,
            ViewStub inputStub
    ) {
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.hintView = hintView;
        this.inputStub = inputStub;

        NicknameViewModel viewModel = this.getViewModel();
        this.saveButton.setText(R.string.note_save);
        // Save stays disabled even when a restored nickname is present, until the watcher sees
        // non-empty text and setState enables it.
        this.saveButton.setEnabled(false);
        ViewStub profileNameTextInputLayoutStub = this.inputStub;
        TextInputHolder nicknameInput = new TextInputHolder(profileNameTextInputLayoutStub);
        this.inputLayout = nicknameInput;
        EditText profileNameEditText = nicknameInput.layout.getEditText();
        Objects.requireNonNull(profileNameEditText);
        // Nicknames are limited to 28 characters
        InputFilter lengthFilter = new InputFilter.LengthFilter(28);
        profileNameEditText.setFilters(new InputFilter[]{lengthFilter});
        // The watcher is not attached yet, so this restored text updates neither the view model
        // nor the save button; a null nickname leaves the field empty.
        profileNameEditText.setText(viewModel.nickname);
        Editable profileName = profileNameEditText.getText();
        // Puts the cursor after any restored text.
        profileNameEditText.setSelection(profileName.length());

        // The counter, the helper text and the length filter all use the limit 28, so all three
        // must change together.
        nicknameInput.layout.setCounterEnabled(true);
        nicknameInput.layout.setCounterMaxLength(28);

        TextInputLayout textInputLayout = nicknameInput.layout;
        int res = R.string.nickname_helper;
        // The limit is passed as a format argument to the helper string.
        String helperText =
                getString(res, 28);
        textInputLayout.setHelperText(helperText);
        this.hintView.setText(R.string.nickname_hint);
    }

    @Override
    public final NicknameViewModel getViewModel() {
        // Created on first use and then cached; bindViews, the watcher and onSaveInstanceState all go through this
        // getter.
        if( this.viewModel == null ) {
            this.viewModel = (new ViewModelProvider(this)).get( NicknameViewModel.class);
        }

        return this.viewModel;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, onPause, onResume and setState would throw on these null fields until bindViews runs
        // again.
        this.cancelButton = null;
        this.saveButton = null;
        this.inputLayout = null;
        this.hintView = null;
        this.inputStub = null;
    }

    @Override
    public final void setState(Object state) {
        NicknameViewModel.UiState uiState = (NicknameViewModel.UiState) state;

        // A null result from any of these reads leaves the matching view unchanged.
        Boolean finished = uiState.finished.getContentForOwner(this);
        if (finished != null) {
            // Any non-null value dismisses, including false.
            this.dismiss();
        }

        Boolean saveEnabled = uiState.saveEnabled.getContentForOwner(
                this);
        if (saveEnabled != null) {
            this.saveButton.setEnabled(saveEnabled);
        }

        // After valid input the watcher posts an empty string, which is non-null and so still
        // reaches setError here.
        String error =
                uiState.errorMessage.getContentForFragment(this);
        if (error != null) {
            TextInputLayout errorLayout = this.inputLayout.layout;
            errorLayout.setError(error);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Detaching here and reattaching in onResume keeps clicks and edits from reaching the view
        // model while the fragment is paused.
        this.cancelButton.setOnClickListener(null);
        this.saveButton.setOnClickListener(null);
        TextInputHolder profileNameView = inputLayout;
        EditText editText = profileNameView.layout.getEditText();
        Objects.requireNonNull(editText);
        // Removing the same instance onResume adds means repeated onResume/onPause cycles never stack duplicate
        // watchers.
        editText.removeTextChangedListener(this.nameWatcher);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.cancelButton.setOnClickListener(this.cancelListener);
        this.saveButton.setOnClickListener(this.saveListener);
        TextInputHolder profileNameView = this.inputLayout;
        EditText editText = profileNameView.layout.getEditText();
        Objects.requireNonNull(editText);
        editText.addTextChangedListener(this.nameWatcher);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Copied into the handle on every save, so a recreated NicknameViewModel reads it back
        // under NICKNAME_KEY.
        NicknameViewModel vm = this.getViewModel();
        String key = NicknameViewModel.NICKNAME_KEY;
        String nickname = vm.nickname;
        vm.savedStateHandle.set(key, nickname);
        super.onSaveInstanceState(outState);
    }

    private final class NicknameTextWatcher implements TextWatcher {

        NicknameTextWatcher() {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            NicknameViewModel viewModel = NicknameFragment.this.getViewModel();
            String text = editable.toString();
            // Kept on the view model so that onSaveInstanceState can save it and bindViews can restore it.
            viewModel.nickname = text;

            // TextUtils.isEmpty only checks for zero length, so a nickname made of spaces still
            // enables save.
            if( TextUtils.isEmpty(text) ) {
                NicknameViewModel.UiState uiState = (NicknameViewModel.UiState) viewModel.getState( );
                uiState.saveEnabled.post( Boolean.FALSE );
                uiState.errorMessage.post( viewModel.getApplication().getString( R.string.nickname_empty_error ) );
            } else {
                NicknameViewModel.UiState uiState = (NicknameViewModel.UiState) viewModel.getState( );
                uiState.saveEnabled.post( Boolean.TRUE );
                uiState.errorMessage.post( "" );
            }

            // Runs after either branch, once per text change.
            viewModel.publishState( );
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int before, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
