/*
 * Routes several asynchronous results to their consumers. As a Function, kind 8 turns a product
 * list into a Completable that loads subscriptions and then runs TrialBooksTask, and every other
 * kind stores app-version info into encrypted preferences. As a Consumer, kind 0 publishes a
 * loaded book list to BookListViewModel, kind 3 puts a MediaScriptViewModel into an error state,
 * and every other kind rebinds a PushViewModel's mapped LiveData. As a Continuation, then turns a
 * registration Bundle into a result string or an IOException.
 */
package app.booklist;

import app.dravevo.BookRepository2;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.TrialBooksTask;
import app.book.dialog.ConsumerCallback;
import app.push.PushVOMapper;
import app.push.PushViewModel;
import app.home.recommend.RecommendCallback;
import helpers.SubscriptionLoader;
import prefs.store.SecurePrefsStore;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;


import java.io.IOException;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel;
import tw.com.dordalor.lib_cms_api.response.AppVersionInfoResponse;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * One class serves several callback interfaces. kind picks the branch in apply and accept, and
 * target must have the type that branch casts to, or a ClassCastException follows.
 */
public final class ResultCallback implements Consumer, Function, com.google.android.gms.tasks.Continuation {
    /**
     * The same value means different things in apply and accept: 0 is the book-list consumer in
     * accept, but in apply it falls to the version branch.
     */
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 8:
                List productList = (List) value;
                BookRepository2 repo = (BookRepository2) this.target;
                repo.getClass();
                // A list with size 0 or less returns ConsumerCallback(0) without loading.
                // Otherwise subscriptions load on io, and TrialBooksTask runs once that completes.
                return productList.size() <= 0 ? new ConsumerCallback(0) :
                        new CompletableCreate(new SubscriptionLoader(repo, 4, productList)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .doOnComplete(new TrialBooksTask(repo, productList, false));
            default:
                AppVersionInfoResponse appVersion = (AppVersionInfoResponse) value;
                DeviceStatusProvider dsp = (DeviceStatusProvider) this.target;
                dsp.getClass();
                String updateType = appVersion.getUpdateType();
                // Only the exact string force marks the update as forced; null or any other type
                // stores false.
                boolean isUpdateForced = "force".equals(updateType);
                SecurePrefsStore preferences = dsp.preferences;
                android.content.SharedPreferences.Editor isAppUpdateForced = (android.content.SharedPreferences.Editor) preferences.prefs.edit();
                isAppUpdateForced.putBoolean("isAppUpdateForced", isUpdateForced);
                isAppUpdateForced.commit();
                String latestAppVersion = preferences.prefs.getString("latestAppVersion", null);
                String newVersion = appVersion.getVersion();

                // Objects.equals treats two nulls as equal, so a missing stored version together
                // with a missing new version counts as unchanged.
                boolean versionChanged = !Objects.equals(latestAppVersion, newVersion);
                androidx.security.crypto.EncryptedSharedPreferences prefs = preferences.prefs;
                // On a changed version, isAppUpdateNotified is reset to false and latestAppVersion
                // is updated. An unchanged version leaves both keys as they were.
                if (versionChanged) {
                    android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor) prefs.edit();
                    editor.putBoolean("isAppUpdateNotified", false);
                    editor.commit();
                    String versionCode = appVersion.getVersion();
                    android.content.SharedPreferences.Editor versionCodeEdit = (android.content.SharedPreferences.Editor) prefs.edit();
                    versionCodeEdit.putString("latestAppVersion", versionCode);
                    versionCodeEdit.commit();
                }
                // The message and title are overwritten on every call, whether or not the version
                // changed. Each commit writes synchronously.
                String message = appVersion.getContent();
                android.content.SharedPreferences.Editor messageEditor = (android.content.SharedPreferences.Editor) prefs.edit();
                messageEditor.putString("versionMessageContent", message);
                messageEditor.commit();
                String title = appVersion.getTitle();
                android.content.SharedPreferences.Editor titleEditor = (android.content.SharedPreferences.Editor) prefs.edit();
                titleEditor.putString("versionMessageTitle", title);
                titleEditor.commit();
                return new ConsumerCallback(0);
        }
    }

    @Override
    public void accept(final Object o) {
        int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                // Subscriber of BookListViewModel's load. The list goes into the books field read
                // by clicks and into the state shown by the grid, and then it is published.
                final List livePush = (List) o;
                BookListViewModel blvm = (BookListViewModel) target;
                blvm.books = livePush;
                BookListViewModel.BookListState bookListState = (BookListViewModel.BookListState) blvm.getState();
                bookListState.books.setContent(livePush);
                blvm.publishState();
                return;
            case 3:
                MediaScriptViewModel model = (MediaScriptViewModel) target;
                // Ignores o; it turns loading on and shows the general error string.
                model.setLoading(true);
                model.showError(model.getApplication().getString(R.string.general_error_message));
                return;
            default:
                LiveData apply;
                PushViewModel pvm = (PushViewModel) target;
                LiveData liveData = pvm.liveData;
                RecommendCallback observer = pvm.observer;
                // Any earlier LiveData has the observer removed and is dropped before the new
                // mapped one is stored and given the observer.
                if (liveData != null) {
                    liveData.removeObserver(observer);
                    pvm.liveData = null;
                }
                // The new source is mapped through PushVOMapper. observeForever keeps the observer
                // active regardless of lifecycle until the next call removes it.
                apply = Transformations.map((LiveData) o, new PushVOMapper());
                pvm.liveData = apply;
                apply.observeForever(observer);
                return;
        }
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) throws IOException {
        // Forces a null check on target, which is otherwise unused in this method.
        this.target.getClass();
        Bundle bundle = (Bundle) task.getResult();
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String registrationId = bundle.getString("registration_id");
        // registration_id takes precedence over unregistered, and whichever is non-null first is
        // returned as the result.
        if (registrationId != null) {
            return registrationId;
        }
        String unregistered = bundle.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = bundle.getString("error");
        // An error of RST becomes INSTANCE_ID_RESET, and any other non-null error text becomes the
        // exception message.
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        // A bundle with none of the three keys is logged with a stack trace and treated as service
        // not available.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
