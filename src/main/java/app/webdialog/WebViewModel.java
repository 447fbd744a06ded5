package app.webdialog;

import app.content.ScopedContent;

import android.app.Application;

import androidx.annotation.NonNull;

@Deprecated
public abstract class WebViewModel<State extends WebViewModel.UiState> extends ViewModelBase<State> {

    /**
     * Raised by WebFragment's error hooks, then read and cleared by WebViewClientImpl when a page
     * finishes.
     */
    public boolean needsReload;

    public WebViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds the four values that WebFragment.setState applies. Each is read for the fragment
     * through its ScopedContent.
     */
    public static class UiState {
        public final ScopedContent<Boolean> reloadRequested = new ScopedContent<>();
        public final ScopedContent<Boolean> progressVisible = new ScopedContent<>();
        public final ScopedContent<Boolean> toolbarVisible = new ScopedContent<>();
        public final ScopedContent<Boolean> reloadEnabled = new ScopedContent<>();
    }

}
