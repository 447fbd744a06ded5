/*
 * One object serving two RxJava roles, depending on what it was built with. As a Consumer, its
 * target must be a media service connection. As a CompletableOnSubscribe, its target must be the
 * repository hub. Using the role whose target type does not match throws ClassCastException.
 */
package app.dispatch;


import io.reactivex.rxjava3.core.CompletableEmitter;
import app.content.StateViewModel;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import app.dravevo.SimpleResponseNotifier;
import app.dravevo.RepositoryHub;
import io.reactivex.rxjava3.functions.Consumer;


import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;

public final class MultiCallback implements Consumer, CompletableOnSubscribe {

    public final Object self;

    public MultiCallback(Object self) {
        this.self = self;
    }

    @Override
    public void accept(Object value) {
        String text = (String) value;
        MediaViewerViewModel.MediaServiceConnection caller = (MediaViewerViewModel.MediaServiceConnection) self;
        StateViewModel viewModel = caller.viewModel;
        ((MediaViewerViewModel.UiState) viewModel.getState()).isTrackVisible.setContent(!"".equals(text));
        viewModel.publishState();
    }

    @Override
    public void subscribe(CompletableEmitter callback) {
        RepositoryHub hub = (RepositoryHub) self;
        // If the private read-list password flag is already set, the emitter completes at once.
        // Otherwise a private-password check with an empty string is queued, and the emitter is
        // handed to the notifier that receives its result.
        if (hub.tokenStore.prefs.getBoolean("isPrivateReadListPasswordSet", false)) {
            callback.onComplete();
        } else {
            String blank = "";
            hub.settingsStore.checkPrivatePass(blank).enqueue(new SimpleResponseNotifier(callback));
        }
    }

}
