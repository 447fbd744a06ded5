/*
 * Routes many unrelated single-method callbacks through one class: an RxJava consumer, function
 * and Completable source, Play services task listeners, ExoPlayer listener events, and a SQLite
 * open-helper factory. Each instance holds a kind and a target object, and every callback casts
 * the target to the type its branch expects. Only accept and invoke switch on kind to choose a
 * branch; create, apply, onSuccess, subscribe and then never read it. Callers must pair each kind
 * with a target of the matching runtime type, or the cast throws ClassCastException.
 */
package viewer;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.book.model2.UserResponse;

import app.bookcase2.BookcaseViewModel2;
import app.common.DisplayUtils;
import app.home2.BookListViewModel;
import app.content.ScopedContent;
import app.passwordreset.PasswordResetViewModel;
import app.search.BookSearchViewModel;
import app.settings2.SettingsViewModel;

import com.google.android.exoplayer2.PlaybackInfo;

import com.google.android.exoplayer2.Player;

import app.dravevo.BookRepository2;
import app.dravevo.RepositoryHub;
import app.dravevo.SimpleResponseNotifier;

import java.net.HttpURLConnection;
import java.util.Date;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;

import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.domain.exception.AppIncorrectPasswordException;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class CallbackAdapter
implements tw.com.dordalor.app.books_ebook_android.epub_viewer.model.TtsController.TtsHost,
Consumer,
DisplayUtils.Listener,
com.google.android.exoplayer2.util.ListenerSet.Event,
com.google.android.gms.tasks.SuccessContinuation,
androidx.sqlite.db.SupportSQLiteOpenHelper.Factory,
Function,
CompletableOnSubscribe,
com.google.android.gms.tasks.OnSuccessListener,
tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ThumbnailContainer.ThumbnailClickListener {

/**
 * Selects the branch in accept and invoke. For example, the second constructor fixes it to 5,
 * which reaches invoke's default and does nothing there.
 */
public final int kind;
/**
 * The object the callbacks act on. Its expected type depends on the callback: a Context for
 * create, a BookRepository2 for apply, a SplashActivity for onSuccess, a RepositoryHub for
 * subscribe, and an HttpURLConnection for then.
 */
public final Object target;

public CallbackAdapter(int kind, Object target) {
    this.kind = kind;
    this.target = target;
}

/**
 * Builds a framework SQLite helper that keeps the caller's name and callback but stores the
 * database file in the no-backup directory. The target must be a Context, which is used to start
 * the new configuration.
 */
@Override
public androidx.sqlite.db.SupportSQLiteOpenHelper create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration) {
    Context context = (Context) this.target;
    androidx.sqlite.db.SupportSQLiteOpenHelper.Callback callback = configuration.callback;
    String name = configuration.name;
    // A null or empty name is rejected before any helper is built, because the no-backup location
    // needs a real file name; a null name would otherwise mean an in-memory database.
    if (name == null || name.length() == 0) {
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
    }
    return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(true).build());
}

/**
 * Maps a search response to book ids in two steps: the repository instance turns the response into
 * books, then the static helper pulls the ids out of that list.
 */
@Override
public Object apply(Object value) {
    SearchBookResponse searchBookResponse = (SearchBookResponse) value;
    BookRepository2 bookRepository2 = (BookRepository2) this.target;
    return BookRepository2.toBookIdList(bookRepository2.toBookList(searchBookResponse));
}

/**
 * Dispatches on kind. Kinds 1, 8, 9, 12 and 13 each have their own branch, and every other kind
 * falls to the password-reset error branch.
 */
@Override
public void accept(Object value) {
    switch (this.kind) {
        case 1:
            Boolean reload = (Boolean) value;
            BookListViewModel bookListViewModel = (BookListViewModel) this.target;
            // Only a true value reloads the list, and it then clears the repository's next-buy
            // update flag; false does nothing. A null value would throw when unboxed.
            if (reload.booleanValue()) {
                bookListViewModel.loadBooks();
                ((BookRepository2) bookListViewModel.bookRepository).setNeedUpdateNextBuy(false);
                return;
            }
            return;
        // Swaps the count source. The shared observer is detached from the previous LiveData
        // before it is attached to the new one, so it never listens to two sources at once;
        // previousCount is null on the first call.
        case 8:
            LiveData newCount = (LiveData) value;
            BookcaseViewModel2 bookcaseViewModel2 = (BookcaseViewModel2) this.target;
            LiveData previousCount = bookcaseViewModel2.bookcaseCount;
            if (previousCount != null) {
                previousCount.removeObserver(bookcaseViewModel2.bookcaseCountObserver);
            }
            bookcaseViewModel2.bookcaseCount = newCount;
            // observeForever is not tied to a lifecycle, so the observer stays attached until the
            // next swap removes it as above.
            newCount.observeForever(bookcaseViewModel2.bookcaseCountObserver);
            return;
        // The emitted value is not read; any emission shows the search error.
        case 9:
            ((BookSearchViewModel) this.target).showError();
            return;
        case 12:
            UserResponse userResponse = (UserResponse) value;
            SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
            ScopedContent<String> statusText = ((SettingsViewModel.Events) settingsViewModel.getState()).statusEvent;
            // lastDataUpdateTime is treated as epoch milliseconds, wrapped in a Date and formatted
            // with the view model's date format into the validity-period string.
            long validUntil = userResponse.lastDataUpdateTime;
            Context context = settingsViewModel.getApplication();
            statusText.setContent(context.getString(R.string.validity_period, settingsViewModel.dateFormat.format(new Date(validUntil))));
            ((SettingsViewModel.Events) settingsViewModel.getState()).userEvent.setContent(UserVO.fromProfile(userResponse));
            // Called after both the status and user contents are written, so the state it
            // publishes already holds both.
            settingsViewModel.publishState();
            return;
        case 13:
            ((MainActivityViewModel) this.target).updateTitle();
            return;
        // Here value must be a Throwable and target a PasswordResetViewModel.
        default:
            Throwable error = (Throwable) value;
            PasswordResetViewModel passwordResetViewModel = (PasswordResetViewModel) this.target;
            ScopedContent<String> errorMessage;
            String message;
            // An incorrect-password error puts the nonMember text in errorMessage. Any other error
            // writes the try-later text to messageText and sets errorMessage to an empty string.
            if (error instanceof AppIncorrectPasswordException) {
                errorMessage = passwordResetViewModel.getState().errorMessage;
                message = passwordResetViewModel.getApplication().getString(R.string.nonMember);
            } else {
                passwordResetViewModel.getState().messageText.setContent(passwordResetViewModel.getApplication().getString(R.string.tryagainlatter));
                errorMessage = passwordResetViewModel.getState().errorMessage;
                message = "";
            }
            errorMessage.setContent(message);
            // In both cases the send control is re-enabled and the state is published once.
            passwordResetViewModel.getState().sendEnabled.setContent(Boolean.TRUE);
            passwordResetViewModel.publishState();
            return;
    }
}

/**
 * Delivers one ListenerSet event to one listener. Kind 3 passes the PlaybackInfo target's playback
 * error, and kind 4 passes the target itself as the CueGroup. Every other kind does nothing,
 * including 5.
 */
@Override
public void invoke(Object value) {
    switch (this.kind) {
        case 3:
            ((Player.Listener) value).onPlayerErrorChanged(((PlaybackInfo) this.target).playbackError);
            return;
        case 4:
            ((Player.Listener) value).onCues((com.google.android.exoplayer2.text.CueGroup) this.target);
            return;
        default:
            return;
    }
}

@Override
public void onSuccess(Object value) {
    com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) value;
    SplashActivity splashActivity = (SplashActivity) this.target;
    // The update flow starts only when Play reports UPDATE_AVAILABLE; any other availability
    // leaves the splash screen as it is.
    if (updateInfo.updateAvailability() == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE) {
        splashActivity.startUpdateFlow(updateInfo, false);
    }
}

/**
 * The request is enqueued with the emitter wrapped in a SimpleResponseNotifier; nothing in this
 * method completes or fails the emitter directly.
 */
@Override
public void subscribe(CompletableEmitter emitter) {
    ((RepositoryHub) this.target).settingsStore.forgetPrivatePass().enqueue(new SimpleResponseNotifier(emitter));
}

/**
 * Puts the Firebase installation token into the target connection's auth header, then returns an
 * already-completed task with a null result. The connection must not be connected yet, because
 * HttpURLConnection refuses to set request properties after it connects.
 */
@Override
public com.google.android.gms.tasks.Task then(Object value) {
    String token = ((com.google.firebase.installations.InstallationTokenResult) value).getToken();
    ((HttpURLConnection) this.target).setRequestProperty("X-Goog-Firebase-Installations-Auth", token);
    return com.google.android.gms.tasks.Tasks.forResult(null);
}

/**
 * Fixes kind to 5 and keeps only target; eventTime and timestamp are not stored.
 */
public CallbackAdapter(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, Object target, long timestamp) {
    this.kind = 5;
    this.target = target;
}
}
