/*
 * Holds the loading dialog's configuration and its UI state. The constructor reads the config from
 * the SavedStateHandle under configKey, copies its message into the message event and publishes
 * the state. The fragment later sets the dismiss event on cancel.
 */
package app.loading.dialog;

import app.bridge.ComponentFactory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.webdialog.ViewModelBase;

import app.content.ScopedContent;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;

public final class LoadingDialogViewModel extends ViewModelBase {
    /**
     * Key shared by newInstance's arguments, this constructor's read and the save in
     * onSaveInstanceState; all three must use it for the config to be found.
     */
    public static final String configKey = ComponentFactory.concat(LoadingDialogViewModel.class.getSimpleName(),
            ".KEY_STANDARD_LOADING_CONFIG_VO");
    public final SavedStateHandle savedStateHandle;
    public final StandardLoadingDialogConfigVO config;

    public LoadingDialogViewModel(Application app, SavedStateHandle savedStateHandle) {
        super(app);

        this.savedStateHandle = savedStateHandle;
        this.config = (StandardLoadingDialogConfigVO) savedStateHandle.get(configKey);

        ((UiState) getState()).messageEvent.setContent(Objects.requireNonNull(config).message);
        publishState();
    }

    /**
     * Two content slots: the message that setState shows and the dismiss flag set on cancel.
     */
    public static final class UiState {
        public final ScopedContent<String> messageEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> dismissEvent = new ScopedContent<>();
    }

    @Override
    public final Object createState() {
        return new UiState();
    }
}
