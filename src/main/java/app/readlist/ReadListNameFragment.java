/*
 * Dialog fragment that names a read list, either adding to one or creating one depending on the
 * view model's action. bindViews sets up a six-character input and a confirm button that starts
 * disabled. onResume attaches the click listeners and nameWatcher, which validates each edit,
 * stores the text in the view model and posts button and error state. setState applies the
 * published UiState: it enables confirm, shows errors or toasts, and dismisses on the finish
 * event. onSaveInstanceState copies the action, id and name into the SavedStateHandle that the
 * view model reads when it is created.
 */
package app.readlist;

import app.dispatch.ViewClickDispatcher;
import app.listeners.ViewActionListener;
import app.ui.base.ButtonBarFragment;
import input.InputHolder;
import util.EditMode;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;
import java.util.regex.Pattern;

import tw.com.dordalor.app.books_ebook_android.R;

public class ReadListNameFragment extends ButtonBarFragment {
    public ReadListViewModel viewModel;

    public MaterialButton cancelButton;
    public TextView statusText;
    public MaterialButton confirmButton;
    public ViewStub inputStub;
    public InputHolder inputHolder;
    /**
     * Both click handlers are set on the buttons in onResume and removed in onPause.
     */
    public final ViewActionListener cancelListener = new ViewActionListener(4, this);
    public final ViewClickDispatcher confirmListener = new ViewClickDispatcher(5, this);
    public final TextWatcher nameWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override // android.text.TextWatcher
        public final void afterTextChanged(Editable s) {
            ReadListViewModel viewModel = ReadListNameFragment.this.getViewModel();
            String name = s.toString();
            // Stored on every edit, including invalid text, so onSaveInstanceState saves exactly
            // what is typed.
            viewModel.readListName = name;
            // Traced: "123" fails the non-digit lookahead; "ab12" passes both lookaheads; "" fails
            // and takes the empty-name message below. The length filter already caps input at six
            // characters.
            String errMsg;
            // Valid: not only digits, and 1 to 6 word or Han characters
            if (Pattern.compile("^(?=.*\\D)(?=(\\w|\\p{sc=Han}){1,6}\\b).*$").matcher(name).matches()) {
                ((ReadListViewModel.UiState) viewModel.getState()).buttonEnabled.setContent(true);
                // An empty error string makes setState pass "" to setError, which clears the input
                // layout's shown error.
                errMsg = "";
            } else {
                ((ReadListViewModel.UiState) viewModel.getState()).buttonEnabled.setContent(false);
                // Empty text gets its own message; any other failure, such as an all-digit name,
                // gets the invalid-name message.
                if (TextUtils.isEmpty(name)) {
                    errMsg = viewModel.getContext().getString(R.string.read_list_name_empty);
                } else {
                    errMsg = viewModel.getContext().getString(R.string.read_list_name_invalid);
                }
            }
            ((ReadListViewModel.UiState) viewModel.getState()).nameError.setContent(errMsg);
            // Published once, after both the enablement field and the error field are set.
            viewModel.publishState();
        }
    };

    @Override
    public final void bindViews(MaterialButton cancelButton, MaterialButton confirmButton, TextView textView, ViewStub stub) {
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.statusText = textView;
        this.inputStub = stub;
        ReadListViewModel viewModel = getViewModel();
        this.confirmButton.setText(R.string.confirm);
        // Stays disabled until nameWatcher accepts a name. The watcher is added only in onResume,
        // so the restored text set below is not validated here.
        this.confirmButton.setEnabled(false);
        this.inputHolder = new InputHolder(this.inputStub);
        EditText editText = this.inputHolder.inputLayout.getEditText();
        Objects.requireNonNull(editText);
        // The length filter and the counter maximum both use 6, matching the regex's upper bound
        // of six characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editText.setText(viewModel.readListName);
        editText.setSelection(editText.getText().length());
        this.inputHolder.inputLayout.setCounterEnabled(true);
        this.inputHolder.inputLayout.setCounterMaxLength(6);
        this.inputHolder.inputLayout.setHelperText(viewModel.getContext().getString(R.string.read_list_name_invalid));
        TextView statusView = this.statusText;
        String text = "";
        // Ordinal 0 titles the dialog for adding to a list and ordinal 1 for creating one; any
        // other ordinal leaves the title empty. action must be non-null because ordinal() is
        // called on it.
        switch (viewModel.action.ordinal()) {
            case 0:
                text = viewModel.getContext().getString(R.string.add_to_read_list);
                break;
            case 1:
                text = viewModel.getContext().getString(R.string.create_new_read_list);
                break;
        }
        statusView.setText(text);
    }

    @Override
    public final ReadListViewModel getViewModel() {
        // Created lazily and scoped to this fragment, so repeated calls return the same instance.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(ReadListViewModel.class);
        }
        return this.viewModel;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The views are released here; setState, onPause and onResume dereference these fields and
        // need the view to exist.
        this.cancelButton = null;
        this.confirmButton = null;
        this.statusText = null;
        this.inputStub = null;
        this.inputHolder = null;
    }

    @Override
    public final void setState(Object state) {
        ReadListViewModel.UiState uiState = (ReadListViewModel.UiState) state;
        // Each slot is read through an owner-scoped getter, and null means there is nothing to
        // apply. Dismissing does not stop the remaining slots from being applied.
        if (uiState.finishEvent.getContentForOwner(this) != null) {
            dismiss();
        }
        Boolean enabled = uiState.buttonEnabled.getContentForOwner(this);
        if (enabled != null) {
            this.confirmButton.setEnabled(enabled);
        }
        String message = uiState.errorMessage.getContentForOwner(this);
        if (message != null) {
            showToast(message);
        }
        String error = uiState.nameError.getContentForFragment(this);
        if (error != null) {
            this.inputHolder.inputLayout.setError(error);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Detaches exactly what onResume attaches, so a paused dialog ignores clicks and edits.
        this.cancelButton.setOnClickListener(null);
        this.confirmButton.setOnClickListener(null);
        TextView editText = this.inputHolder.inputLayout.getEditText();
        Objects.requireNonNull(editText);
        editText.removeTextChangedListener(this.nameWatcher);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.cancelButton.setOnClickListener(this.cancelListener);
        this.confirmButton.setOnClickListener(this.confirmListener);
        TextView editText = this.inputHolder.inputLayout.getEditText();
        Objects.requireNonNull(editText);
        editText.addTextChangedListener(this.nameWatcher);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes go into the view model's SavedStateHandle under the keys its constructor reads
        // back, so the action, the id and the typed name survive recreation of the view model.
        ReadListViewModel viewModel = getViewModel();
        String actionKey = ReadListViewModel.ACTION_KEY;
        EditMode state = viewModel.action;
        SavedStateHandle handle = viewModel.savedStateHandle;
        handle.set(actionKey, state);
        String idKey = ReadListViewModel.ID_KEY;
        handle.set(idKey, viewModel.readListId);
        String nameKey = ReadListViewModel.NAME_KEY;
        handle.set(nameKey, viewModel.readListName);

        super.onSaveInstanceState(outState);
    }
}
