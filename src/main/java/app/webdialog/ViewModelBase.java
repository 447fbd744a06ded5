package app.webdialog;

import app.content.StateViewModel;
import app.util.AppUtils;

import android.app.Application;

import androidx.annotation.NonNull;

@Deprecated
public abstract class ViewModelBase<State> extends StateViewModel<State> {

    public ViewModelBase(@NonNull Application application) {
        super(application);
    }

    /**
     * Goes by the code, not the name: true only when AppUtils reports a network connection.
     */
    public final boolean isInitialized() {
        return AppUtils.isNetworkConnected(getApplication());
    }

    /** isInitialized, under the name the book list view model asks it by: remote loads need the network. */
    public final boolean canLoadRemote() {
        return isInitialized();
    }

    /** isInitialized (a network connection), under the name the dispatch code asks it by. */
    public final boolean isNetworkAvailable() {
        return isInitialized();
    }

}
