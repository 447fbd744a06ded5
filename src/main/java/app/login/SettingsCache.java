package app.login;

import lambdas.Converter;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import reactive.Pipeline;

import android.util.Log;

import androidx.datastore.core.CorruptionException;

import sources.EmptySource;
import sources.FlatMapSource;
import sources.ScalarMapSource;

import kotlinx.coroutines.DisposableHandle;

import files.FileStore;

import io.reactivex.rxjava3.functions.Function;

import fusion.ScalarValue;

import helpers.Checks;

import reporting.StreamUtils;

import storage.CorruptionFallback;

import support.util.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel;

/**
 * kind 0 runs a login through LoginViewModel, and other kinds complete a bookmark action. The
 * FileStore constructor holds the settings file for readCachedSettings. apply needs an
 * AtomicInteger, and handleCorruption needs a Converter.
 */
public final class SettingsCache implements CompletableObserver, CorruptionFallback, Function {

    public final int kind;

    public final Object instance;

    public SettingsCache(int kind, Object obj) {
        this.kind = kind;
        this.instance = obj;
    }

    public SettingsCache(FileStore fileStore) {
        this.kind = 2;
        // The file name is fixed, so every instance built from the same FileStore reads the same
        // file.
        this.instance = new File(fileStore.rootDir, "com.crashlytics.settings.json");
    }

    private final void onSubscribe(DisposableHandle disposable2) {
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                LoginViewModel loginViewModel = (LoginViewModel) this.instance;
                // Failures are logged and shown in the UI instead of escaping run.
                try {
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
        Pipeline errors = (Pipeline) obj;
        Intrinsics.checkNotNullParameter(errors, "errors");
        // The AtomicInteger is shared across calls, so the retry count covers every error in this
        // stream, not just one.
        CallbackAdapter retryDelay = new CallbackAdapter(3, (AtomicInteger) this.instance);
        int bufferSize = Pipeline.BUFFER_SIZE;
        Checks.verifyPositive(bufferSize, "maxConcurrency");
        Checks.verifyPositive(bufferSize, "bufferSize");
        Pipeline result;
        // A scalar source skips the flat map. A null value gives an empty result, which means no
        // retry.
        if (errors instanceof ScalarValue) {
            Object value = ((ScalarValue) errors).get();
            result = value == null ? EmptySource.INSTANCE : new ScalarMapSource(value, retryDelay);
        } else {
            // Both maximum concurrency and buffer size are BUFFER_SIZE, and both were checked as
            // positive above.
            result = new FlatMapSource(errors, retryDelay, bufferSize, bufferSize);
        }
        return result;
    }

    @Override
    public final Object handleCorruption(CorruptionException corruptionException) {
        return ((Converter) this.instance).convert(corruptionException);
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(th, "e");
                return;
            case 0:
                AppLogger.logError(th);
                ((LoginViewModel) this.instance).notifyError(th);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable2) {
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(disposable2, "d");
                return;
            case 0:
                return;
        }
    }

    // Returns the cached settings, or null when the file is missing or cannot be read.
    public JSONObject readCachedSettings() {
        // Levels 3 and 2 are Android's DEBUG and VERBOSE.
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        try {
            File file = (File) this.instance;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                jSONObject = new JSONObject(StreamUtils.streamToString(fileInputStream));
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            // Read and parse failures are logged and turn into a null return, just like a missing
            // file.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // The stream is closed on every path, including after a failure.
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }
}
