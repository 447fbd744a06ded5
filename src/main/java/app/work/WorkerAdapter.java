/*
 * Multi-role adapter: each method casts target to the type it needs, an SsoLoginViewModel in
 * onComplete, an AuthRepository in apply, a Continuation in onSuccess, onError and onSubscribe, a
 * RoomDatabase in the entity writers and a Context in the path helpers. kind matters only in
 * onError and onSubscribe, where kind 0 bridges an RxJava single to a coroutine continuation. A
 * target of the wrong type throws ClassCastException.
 */
package app.work;

import sso.SiblingAccountStore;

import app.background.BackPressLambda;

import kotlin.jvm.internal.Intrinsics;

import app.notes.model.MediaBundleCreator;

import kotlinx.coroutines.CancellableContinuation;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.room.util.StringUtil;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.work.impl.WorkDatabase;

import app.sso.AuthRepository;
import app.sso.DisposeConsumer;
import app.sso.SsoApi;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import app.book.QueryCallable;
import app.book.EntityWriter;
import app.book.MultiTaskCallable;

import app.account.SsoLoginViewModel;

import support.util.AppLogger;

import tw.com.dordalor.lib_cms_api.response.GetMemberNickResponse;

import kotlin.ResultKt;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class WorkerAdapter
        implements SingleObserver, Function, EntityWriter, CompletableObserver {

    /**
     * Read only by onError and onSubscribe; the Context and WorkDatabase constructors set 3 and 1.
     */
    public final int kind;
    public final Object target;

    public WorkerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void onEvent(Disposable eventSource) {
    }

    @Override
    public void onComplete() {
        // Sends three encryptAes results to the auth service, then clears its access token: the
        // built auth token to setDeviceId, the stored push token to setSsoGroupId and the current
        // SSO token to setClientId.
        SsoLoginViewModel viewModel = (SsoLoginViewModel) target;
        SsoApi api = viewModel.authService;
        String token = SiblingAccountStore.encryptAes(SsoLoginViewModel.buildAuthToken(viewModel));
        Objects.requireNonNull(token);
        api.setDeviceId(token);
        String pushDeviceToken = viewModel.userInfoPrefs.getToken();
        Objects.requireNonNull(pushDeviceToken);
        String clientId = SiblingAccountStore.encryptAes(pushDeviceToken);
        Objects.requireNonNull(clientId);
        SsoApi api2 = viewModel.authService;
        api2.setSsoGroupId(clientId);
        String token2 = SiblingAccountStore.encryptAes(api2.getSsoToken());
        Objects.requireNonNull(token2);
        api2.setClientId(token2);
        api2.clearAccessToken();
    }

    @Override
    public Object apply(Object input) {
        // Saves the response nickname in the repository's user prefs and returns a new
        // DisposeConsumer as the mapped value.
        GetMemberNickResponse response = (GetMemberNickResponse) input;
        Intrinsics.checkNotNull(response, "getMemberNickResponse");
        AuthRepository repository = (AuthRepository) target;
        repository.userPrefs.setUserNickname(response.getNickname());
        return new DisposeConsumer();
    }

    /**
     * Resumes with the raw value for every kind, so target must be a Continuation whenever a
     * success arrives.
     */
    @Override
    public void onSuccess(Object value) {
        ((Continuation) target).resumeWith(value);
    }

    @Override
    public void onError(Throwable error) {
        // Kind 0 resumes with a Kotlin failure wrapping the error, so the suspended caller sees it
        // thrown; other kinds only log it.
        switch (this.kind) {
            case 0:
                Object failure = ResultKt.createFailure(error);
                ((Continuation) target).resumeWith(failure);
                return;
            default:
                AppLogger.logError(error);
                return;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            // Only kind 0 registers cancellation, and target must then also be a
            // CancellableContinuation.
            case 0:
                ((CancellableContinuation) ((Continuation) target)).invokeOnCancellation(new BackPressLambda(1, disposable));
                break;
        }
    }

    /**
     * true runs MultiTaskCallable, built with this adapter, 0 and the list, inside a Room
     * transaction while the caller suspends on continuation.
     */
    @Override
    public Object insertEntities(List list, Continuation continuation) {
        return CoroutinesRoom.execute(
                (RoomDatabase) target, true,
                new MultiTaskCallable(this, 0, list),
                continuation);
    }

    @Override
    public Object updateEntities(List list, Continuation continuation) {
        // Builds one placeholder per list item, e.g. two ids give IN (?,?), and binds each id in
        // list order.
        StringBuilder sb = MediaBundleCreator.newBuilder("SELECT playbackUrl FROM ChapterEntity WHERE bookId IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        String sql = sb.toString();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size);
        // SQLite bind positions start at 1; a null id binds SQL NULL.
        int i = 1;
        for (String bookId : (List<String>) list) {
            if (bookId == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, bookId);
            }
            i++;
        }
        // false runs outside a transaction; Room cancels the given CancellationSignal if the
        // coroutine is cancelled, stopping the query.
        return CoroutinesRoom.execute(
                (RoomDatabase) target, false,
                new CancellationSignal(),
                new PlaybackUrlsCallable(this, query),
                continuation);
    }

    /**
     * Does nothing if the path exists; otherwise mkdirs also creates missing parents, and its
     * outcome does not change what callers receive.
     */
    public static void ensureDirectory(File file) {
        if (file.exists()) return;
        if (file.mkdirs()) {
            file.getAbsolutePath();
        }
    }

    /**
     * Creates filesDir/download/book/bookId level by level and returns that directory.
     */
    public File getBookFile(String bookId) {
        File bookFile = ((Context) target).getFilesDir();
        File file = new File(bookFile, "download");
        ensureDirectory(file);
        bookFile = new File(file, "book");
        ensureDirectory(bookFile);
        bookFile = new File(bookFile, bookId);
        ensureDirectory(bookFile);
        return bookFile;
    }

    /**
     * Creates directories up to filesDir/download/script/directoryName, with mkdirs covering the
     * script level, and returns the file path inside without creating the file.
     */
    public File getScriptFile(String directoryName, String fileName) {
        File bookFile = ((Context) target).getFilesDir();
        File file = new File(bookFile, "download");
        ensureDirectory(file);
        bookFile = new File(file, "script");
        bookFile = new File(bookFile, directoryName);
        ensureDirectory(bookFile);
        return new File(bookFile, fileName);
    }

    public WorkerAdapter(Context context) {
        this.kind = 3;
        this.target = context.getApplicationContext();
    }

    /**
     * A null database throws NullPointerException naming workDatabase at construction.
     */
    public WorkerAdapter(WorkDatabase workDatabase) {
        this.kind = 1;
        Intrinsics.checkNotNull(workDatabase, "workDatabase");
        this.target = workDatabase;
    }
}
