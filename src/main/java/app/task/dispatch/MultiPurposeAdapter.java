/*
 * Acts as an RxJava CompletableObserver whose behaviour depends on kind. It also joins list items
 * using the String held in state. For kind 1, state is a HomeViewModel whose completion rewrites
 * encrypted session values. For kind 3, it is a coroutine continuation resumed with the outcome.
 * For kind 4, it is a ReadListController whose context stops a worker. The default onComplete
 * branch treats state as a CmsTokenCallback. The no-argument constructor sets kind 2 with the
 * Facebook access-token SharedPreferences, and the String constructor sets kind 7 for joining.
 */
package app.task.dispatch;

import android.app.Application;
import android.content.SharedPreferences;

import app.account.CmsTokenCallback;
import app.account.SsoLoginViewModel;
import sso.SecurityUtils;
import app.background.BackPressLambda;
import app.background.WorkerHolder;
import com.facebook.FacebookSdk;
import app.home.HomeViewModel;
import app.readlist2.ReadListController;
import app.sso.SsoApi;
import sso.SiblingAccountStore;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import support.util.AppLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * state's type depends on the method and kind: String separator for joining, and per-kind types
 * in the callbacks.
 */
public final class MultiPurposeAdapter implements CompletableObserver {

    public final int kind;
    public final Object state;

    public MultiPurposeAdapter(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    public MultiPurposeAdapter(String state) {
        this.kind = 7;
        this.state = Objects.requireNonNull(state);
    }

    public MultiPurposeAdapter() {
        this.kind = 2;
        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
        this.state = sharedPreferences;
    }

    private final void ignoreThrowable(Throwable error) {}

    private final void ignoreFailure(Throwable error) {}

    private final void ignoreEvent(Disposable event) {}

    private final void ignoreEventAlt(Disposable event) {}

    private final void ignoreEventExtra(Disposable event) {}

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 1:
                {
                    HomeViewModel viewModel = (HomeViewModel) this.state;
                    Application application;
                    SsoApi sessionStore;
                    String token;
                    try {
                        application = viewModel.application;
                        sessionStore = viewModel.sessionStore;
                        // Any failure while decrypting the stored token is rethrown unchecked, so
                        // onComplete throws before the store is changed.
                        token = SecurityUtils.rsaDecrypt(application, sessionStore.getEncryptedToken());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    // Each value is written right after it is encrypted: the token becomes the
                    // device id, the user id the SSO group id, and the SSO token the client id. A
                    // null from encryptAes throws, leaving any values written before it in place.
                    String deviceId = SiblingAccountStore.encryptAes(token);
                    Objects.requireNonNull(deviceId);
                    sessionStore.setDeviceId(deviceId);
                    String networkId = viewModel.userInfoPrefs.getUserId();
                    Objects.requireNonNull(networkId);
                    String groupId = SiblingAccountStore.encryptAes(networkId);
                    Objects.requireNonNull(groupId);
                    sessionStore.setSsoGroupId(groupId);
                    String clientId = SiblingAccountStore.encryptAes(sessionStore.getSsoToken());
                    Objects.requireNonNull(clientId);
                    sessionStore.setClientId(clientId);
                    // The access token is cleared only after all three ids have been set.
                    sessionStore.clearAccessToken();
                    return;
                }
            case 3:
                {
                    Unit unit = Unit.INSTANCE;
                    ((Continuation) this.state).resumeWith(unit);
                    return;
                }
            case 4:
                WorkerHolder.stop(((ReadListController) this.state).getContext());
                return;
            default:
                SsoLoginViewModel.completeLogin(((CmsTokenCallback) this.state).owner);
                return;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 1:
                AppLogger.logError(error);
                return;
            case 3:
                {
                    // The error is wrapped as a Result failure, so the coroutine resumes by
                    // throwing it.
                    Result.Failure failure = (Result.Failure) ResultKt.createFailure(error);
                    ((Continuation) this.state).resumeWith(failure);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onSubscribe(Disposable event) {
        switch (this.kind) {
            case 1:
                break;
            case 3:
                ((CancellableContinuation) this.state).invokeOnCancellation(new BackPressLambda(1, event));
                break;
            default:
                return;
        }
    }

    /**
     * state must be a String separator. For example, the list ["a", 1, "b"] with ", " gives "a, 1,
     * b", and an empty list gives "".
     */
    public String joinList(List iterable) {
        Iterator iterator = iterable.iterator();
        StringBuilder sb = new StringBuilder();

        appendJoined(sb, iterator);
        return sb.toString();
    }

    public void appendJoined(StringBuilder appendable, Iterator it) {
        CharSequence charSequence2;

        try {
            if (it.hasNext()) {
                Object next = it.next();
                Objects.requireNonNull(next);
                // CharSequence items are appended as they are, and other items through toString. A
                // null item throws NullPointerException after earlier items were already appended.
                charSequence2 = (next instanceof CharSequence) ? (CharSequence) next : next.toString();
                while (true) {
                    ((Appendable) appendable).append(charSequence2);
                    // The separator is written only between items, never before the first or after
                    // the last.
                    if (!it.hasNext()) {
                        return;
                    }
                    ((Appendable) appendable).append((String) this.state);
                    Object next2 = it.next();
                    Objects.requireNonNull(next2);
                    charSequence2 = (next2 instanceof CharSequence) ? (CharSequence) next2 : next2.toString();
                }
            }
            return;
        } catch (IOException e) {
            // StringBuilder's append never throws IOException, so this catch only satisfies
            // Appendable's signature.
            throw new AssertionError(e);
        }
    }
}
