/*
 * Packs several callbacks into one class, where the kind code and the held instance decide what
 * each method does. Kind 0 with a LoginViewModel observes device registration: on completion it
 * replays requestLogin, on error it reports, and it keeps the subscription in the view model's
 * disposables. apply turns a flowable of errors into a flowable of retry delays through
 * CallbackAdapter kind 3, sharing one AtomicInteger. The FileStore constructor sets kind 2 and
 * holds the settings file that readCachedSettings parses, and handleCorruption passes DataStore
 * corruption to a held Kotlin function.
 */
package app.login;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Flowable;

import android.util.Log;

import androidx.datastore.core.CorruptionException;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableEmpty;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMap;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableScalarXMap;

import kotlinx.coroutines.DisposableHandle;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.operators.ScalarSupplier;

import io.reactivex.rxjava3.internal.functions.ObjectHelper;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import androidx.datastore.core.CorruptionHandler;

import support.util.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel;

public final class SettingsCache implements CompletableObserver, CorruptionHandler, Function {

    public final int kind;

    public final Object instance;

    public SettingsCache(int kind, Object instance) {
        this.kind = kind;
        this.instance = instance;
    }

    /**
     * Sets kind 2, so onComplete, onError and onSubscribe take their default branches; only
     * readCachedSettings uses the file.
     */
    public SettingsCache(FileStore fileStore) {
        this.kind = 2;
        this.instance = fileStore.getCommonFile("com.crashlytics.settings.json");
    }

    private final void onSubscribe(DisposableHandle disposable) {
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                LoginViewModel loginViewModel = (LoginViewModel) this.instance;
                try {
                    // Replays the login with the choice saved before registration. An exception
                    // from building the URL, or from a null choice, is logged and shown instead of
                    // escaping the observer.
                    loginViewModel.requestLogin(loginViewModel.loginWayPassword);
                } catch (Exception e) {
                    AppLogger.logError(e);
                    loginViewModel.notifyError(e);
                }
                return;
            default:
                ((EpubBookmarkActionsViewModel) this.instance).actionCompleted.call();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        Flowable errors = (Flowable) obj;
        Intrinsics.checkNotNullParameter(errors, "errors");
        // Every delay goes through the same counter, so the attempt limit applies across all
        // errors in the sequence.
        CallbackAdapter retryDelay = new CallbackAdapter(3, (AtomicInteger) this.instance);
        int bufferSize = Flowable.bufferSize();
        // Both limits are checked as positive, as flatMap checks maxConcurrency and prefetch.
        ObjectHelper.verifyPositive(bufferSize, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Flowable result;
        // Fast path for a flowable holding a single known value: a null value gives an empty
        // flowable that completes at once, and any other value is mapped directly without a
        // flatMap.
        if (errors instanceof ScalarSupplier) {
            Object value = ((ScalarSupplier) errors).get();
            result = value == null ? FlowableEmpty.INSTANCE : FlowableScalarXMap.scalarXMap(value, retryDelay);
        } else {
            // errors are not delayed, and both maxConcurrency and prefetch use the default buffer
            // size.
            result = new FlowableFlatMap(errors, retryDelay, false, bufferSize, bufferSize);
        }
        return result;
    }

    @Override
    public final Object handleCorruption(CorruptionException corruptionException, Continuation continuation) {
        // The continuation is unused; the function's result is returned directly.
        return ((Function1) this.instance).invoke(corruptionException);
    }

    @Override
    public final void onError(Throwable e) {
        // Kinds other than 0 only null-check the error and drop it.
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(e, "e");
                return;
            case 0:
                AppLogger.logError(e);
                ((LoginViewModel) this.instance).notifyError(e);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            default:
                // Kinds other than 0 only null-check the disposable and do not keep it.
                Intrinsics.checkNotNullParameter(disposable, "d");
                return;
            case 0:
                // Added to the view model's disposables, so onCleared disposes the registration.
                ((LoginViewModel) this.instance).disposables.add(disposable);
                return;
        }
    }

    // Returns the cached settings, or null when the file is missing or cannot be read.
    public JSONObject readCachedSettings() {
        // Level 3 is Log.DEBUG and level 2 on the next check is Log.VERBOSE.
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        try {
            // Holds a File only when built through the FileStore constructor.
            File file = (File) this.instance;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                // The whole file is read into a string before parsing, so a malformed file fails
                // in the JSONObject constructor.
                jSONObject = new JSONObject(CommonUtils.streamToString(fileInputStream));
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            // Any read or parse failure is logged and null is returned instead of being thrown.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs whether parsing succeeded, failed or never started.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }
}
