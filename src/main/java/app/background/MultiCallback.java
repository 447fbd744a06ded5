/*
 * Serves as the callback for LINE login results, progressive download progress, RxJava values, a
 * Firebase Remote Config continuation, an Rx Single source and a Play services failure, each
 * acting on the single held target. Only accept switches on kind. The other methods cast the
 * target to the one type they need, so the target must match the role the instance is registered
 * for. Results go into view models, by setting state fields and then calling publishState, or into
 * the worker, downloader or emitter held as target.
 */
package app.background;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.LiveData;

import app.account.LoginFragment;
import app.account.SsoLoginViewModel;
import app.book.model2.UserResponse;
import app.bookcase2.BookcaseViewModel2;
import app.booklist2.BookListViewModel;
import app.dravevo.BookDataParser;
import app.dravevo.ReadingDataRepository;
import app.dravevo.QueryCallback;
import app.dravevo.ShareUrlBuilder;
import app.content.StateViewModel;
import app.search.BookSearchViewModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginResult;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.linecorp.linesdk.LineApiResponseCode;
import mappers.TotalCountObserver;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class MultiCallback implements Consumer, SuccessContinuation, SingleOnSubscribe, CacheWriter.ProgressListener, androidx.activity.result.ActivityResultCallback, OnFailureListener {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object input) {
        ActivityResult result = (ActivityResult) input;
        LoginFragment fragment = (LoginFragment) this.target;
        // -1 is Activity.RESULT_OK; any other result code, including a cancel, ends in a generic
        // error.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            LineLoginResult loginResult;
            // A missing intent or extra becomes an internal-error result, so the code below always
            // has a LineLoginResult to check.
            if (intent == null) {
                loginResult = LineLoginResult.internalError("Callback intent is null");
            } else {
                loginResult = (LineLoginResult) intent.getParcelableExtra("authentication_result");
                if (loginResult == null) {
                    loginResult = LineLoginResult.internalError("Authentication result is not found.");
                }
            }

            SsoLoginViewModel viewModel = fragment.getViewModel();
            LineApiResponseCode success = LineApiResponseCode.SUCCESS;
            if (loginResult.getResponseCode() == success) {
                LineProfile profile = loginResult.getLineProfile();
                // A success without a profile is still treated as an error, since the sign-up link
                // needs the user id and display name.
                if (profile == null) {
                    viewModel.onError(new RuntimeException("Can't find Line profile."));
                } else {
                    LineIdToken idToken = loginResult.getLineIdToken();
                    // The email comes from the ID token and is null when no token was returned;
                    // buildSignUpUri receives that null as it is.
                    String token = idToken != null ? idToken.getEmail() : null;
                    Uri pictureUri = profile.getPictureUrl();
                    // A missing picture URL becomes an empty string rather than null.
                    String pictureUrl = pictureUri != null ? pictureUri.toString() : "";
                    String picture = pictureUri != null ? pictureUri.toString() : pictureUrl;
                    ((SsoLoginViewModel.LoginState) viewModel.state.getValue()).message.set(((ShareUrlBuilder) viewModel.urlBuilder).buildSignUpUri(token, profile.getDisplayName(), picture, profile.getUserId()).toString());
                    viewModel.publishState();
                }
            } else {
                // A LINE failure carries the text of its error data into the view model's error
                // path.
                viewModel.onError(new RuntimeException(loginResult.getErrorData().toString()));
            }
        } else {
            fragment.getViewModel().onError(new RuntimeException("Unknown error!"));
        }
    }

    @Override
    public void onProgress(long contentLength, long bytesDownloaded, long newBytes) {
        Downloader.ProgressListener listener = ((ProgressiveDownloader) this.target).progressListener;
        // Progress is dropped when the downloader has no listener.
        if (listener != null) {
            // -1 when the content length is unknown
            float percent = contentLength != -1L && contentLength != 0L ? bytesDownloaded * 100.0F / contentLength : -1.0F;
            listener.onProgress(contentLength, bytesDownloaded, percent);
        }
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0: {
                Long updateTime = (Long) value;
                NotificationUpdateWorker worker = (NotificationUpdateWorker) this.target;
                worker.lastUpdateTime = updateTime;
                return;
            }
            case 2: {
                LiveData data = (LiveData) value;
                BookListViewModel viewModel = (BookListViewModel) this.target;
                LiveData topCountData = viewModel.totalCount;
                // The previous total-count source is detached only when both it and its observer
                // exist, and the fields are cleared before the new source is attached.
                if (topCountData != null) {
                    TotalCountObserver topCountObserver = viewModel.totalCountObserver;
                    if (topCountObserver != null) {
                        topCountData.removeObserver(topCountObserver);
                        viewModel.totalCount = null;
                        viewModel.totalCountObserver = null;
                    }
                }

                viewModel.totalCount = data;
                // Each swap stores and attaches a new TotalCountObserver, so the next swap can
                // remove it.
                data.observeForever(viewModel.totalCountObserver = new TotalCountObserver(viewModel));
                return;
            }
            case 3: {
                UserResponse response = (UserResponse) value;
                StateViewModel viewModel = (BookcaseViewModel2) this.target;
                ((BookcaseViewModel2.UiState) viewModel.getState()).userEvent.set(UserVO.fromProfile(response));
                viewModel.publishState();
                return;
            }
            default:
                // Any kind other than 0, 2 and 3 lands here and expects a List.
                BookSearchViewModel.updateBooks((BookSearchViewModel) this.target, (List) value);
                return;
        }
    }

    @Override
    public Task then(Object input) {
        com.google.firebase.remoteconfig.internal.ConfigContainer container = (com.google.firebase.remoteconfig.internal.ConfigContainer) input;
        // The fetched config container is ignored; the continuation completes at once with the
        // fetch response held as target.
        return Tasks.forResult((com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) this.target);
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        ReadingDataRepository fetcher = (ReadingDataRepository) this.target;
        // -1 is the default for a missing stored value and is mapped to null, so formatDateTime
        // gets no time.
        long lastQueryTime = fetcher.settings.prefs.getLong("lastQueryTime", -1L);
        Long lastQuery = lastQueryTime == -1L ? null : Long.valueOf(lastQueryTime);
        String formatted = BookDataParser.formatDateTime(lastQuery);
        // When no time can be formatted, a fixed early timestamp is used as the lower bound of the
        // query.
        String since = formatted == null ? "1900-01-01T00:00:00+08:00" : formatted;
        // The emitter goes to QueryCallback, so the outcome of the Single depends on that
        // callback.
        fetcher.database.getNews(since).enqueue(new QueryCallback(emitter));
    }

    @Override
    public void onFailure(Exception e) {
        String tag = SplashActivity.TAG;
        ((SplashActivity) this.target).goNext();
    }
}
