/*
 * Collects several unrelated callback roles in one class that keeps a single target object. Each
 * method casts target to the type its role needs: a FastLoginViewModel for the Rx completion and
 * error callbacks, an AuthRepository for apply, a Serializer for the Okio read, write and
 * default-value calls, a CancellableContinuation for the Retrofit callbacks, a Type for construct,
 * a Vector for addListener and a Context for parseDeepLink. The constructor used fixes target for
 * the object's whole life. A caller may only invoke the methods that match it, because any other
 * call fails with ClassCastException.
 */
package app.fastlogin;

import tw.com.dordalor.app.books_ebook_android.R;
import androidx.datastore.core.Serializer;

import android.content.Context;
import android.net.Uri;

import androidx.datastore.core.okio.OkioSerializer;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import deeplink.SubscriptionLink;

import androidx.datastore.preferences.core.PreferencesSerializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Vector;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import model.SubscriptionAction;

import kotlin.coroutines.Continuation;
import okio.BufferedSink;
import okio.BufferedSource;
import org.spongycastle.asn1.ASN1Encodable;

import retrofit2.HttpException;

import app.sso.AuthRepository;
import app.sso.CallbackInvoker;

import tw.com.dordalor.app.books_ebook_android.fragment.fast_login.FastLoginViewModel;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

import support.util.ResourceUtils;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.ResultKt;
import kotlin.Result;

/**
 * Shared callback implementation; each role casts {@link #target} to the type it works on.
 */
public final class FastLoginCallbacks implements CompletableObserver, OkioSerializer, ObjectConstructor, Callback, Function {
    /**
     * Set once by a constructor and never reassigned; its runtime type decides which methods below
     * can run without a cast failure.
     */
    public final Object target;

    /**
     * Kind 2 stores the Preferences serializer singleton for the Okio serializer methods; every
     * other kind, including 0 and negative values, stores an empty Vector for addListener.
     */
    public FastLoginCallbacks(int kind) {
        switch (kind) {
            case 2:
                {
                    PreferencesSerializer value = PreferencesSerializer.INSTANCE;
                    target = value;
                    return;
                }
            default:
                target = new Vector<>();
                return;
        }
    }

    /**
     * Stores the application context rather than the given one, so the object never holds an
     * Activity; parseDeepLink reads resources through it.
     */
    public FastLoginCallbacks(Context context) {
        this.target = context.getApplicationContext();
    }

    public FastLoginCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete() {
        // Requires the FastLoginViewModel target; bioEnabled is read at completion time and passed
        // along with lastResult.
        FastLoginViewModel fastLoginViewModel = (FastLoginViewModel) this.target;
        boolean pendingChecked = fastLoginViewModel.bioEnabled;
        // The device is registered again: retries the login with the result and switch kept on the ViewModel.
        fastLoginViewModel.loginWithResult(fastLoginViewModel.lastResult, pendingChecked);
    }

    @Override
    public Object apply(Object obj) {
        // The response is only null-checked and its content does not affect the result: the stored
        // auth token is cleared, then a new CallbackInvoker is returned as the mapped value.
        Intrinsics.checkNotNullParameter((SimpleResponse) obj, "it");
        ((AuthRepository) this.target).clearAuthToken();
        return new CallbackInvoker();
    }

    @Override
    public Object getDefaultValue() {
        return ((Serializer) this.target).getDefaultValue();
    }

    /**
     * Pushes the throwable's message, which may be null, into errorMessage; LiveData.setValue must
     * run on the main thread, so onError has to be delivered there.
     */
    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ((FastLoginViewModel) this.target).errorMessage.setValue(e.getMessage());
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the Completable itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    /**
     * Adapts the Okio sink to the OutputStream-based Serializer. If the wrapped write suspends,
     * COROUTINE_SUSPENDED is passed back so the coroutine resumes later; otherwise Unit is
     * returned, whatever value the serializer gave.
     */
    @Override
    public Object writeTo(Object value, BufferedSink sink, Continuation continuation) {
        java.io.OutputStream wrapped = sink.outputStream();
        Object result = ((Serializer) this.target).writeTo(value, wrapped, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Only call is null-checked. A 2xx response resumes the coroutine with the body, which may be
     * null; any other code resumes it with a failed Result holding an HttpException, which the
     * awaiting coroutine then throws.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        boolean successful = response.isSuccessful();
        ((CancellableContinuation) this.target).resumeWith(successful ? response.body() : ResultKt.createFailure(new HttpException(response)));
    }

    /**
     * Network and conversion failures resume the continuation with a failed Result carrying the
     * same throwable.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Object result = ResultKt.createFailure(t);
        ((CancellableContinuation) this.target).resumeWith(result);
    }

    /**
     * Reads through an InputStream view of the Okio source; the serializer's return value,
     * including a suspension marker, is passed back unchanged.
     */
    @Override
    public Object readFrom(BufferedSource source, Continuation continuation) {
        java.io.InputStream page = source.inputStream();
        return ((Serializer) this.target).readFrom(page, continuation);
    }

    /**
     * Requires the Vector target from the int constructor with a kind other than 2; elements are
     * appended in call order and duplicates are kept.
     */
    public void addListener(ASN1Encodable listener) {
        ((Vector) this.target).addElement(listener);
    }

    /**
     * Builds an empty EnumMap from the generic type held in target: for EnumMap<Color, Integer>
     * the first type argument is the class Color, and a map keyed by it is returned. A raw EnumMap
     * type, or a key argument that is a type variable or wildcard rather than a Class, throws
     * JsonIOException.
     */
    @Override
    public Object construct() {
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(keyType instanceof Class)) {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        return new EnumMap((Class) keyType);
    }

    /**
     * Maps the URL's last path segment to a subscription action by exact, case-sensitive match.
     * For a path ending in openbook with query item=7&eplanid=9, the action is
     * OPEN_SUBSCRIPTION_BOOK_PAGE, item is "7" and eplanid is "9"; a missing query parameter
     * becomes null. A URL with no path or an unknown last segment returns null.
     */
    public SubscriptionLink parseDeepLink(String url) {
        Uri data = Uri.parse(url);
        String lastPathSegment = data.getLastPathSegment();
        SubscriptionAction action;
        if (lastPathSegment != null) {
            switch (lastPathSegment) {
                case "package":
                    action = SubscriptionAction.OPEN_SUBSCRIPTION_PACKAGE_PAGE;
                    break;
                case "addBookCallBack":
                    action = SubscriptionAction.ADD_SUBSCRIPTION_BOOK_TO_BOOKCASE;
                    break;
                case "openbook":
                    action = SubscriptionAction.OPEN_SUBSCRIPTION_BOOK_PAGE;
                    break;
                case "magazine":
                    action = SubscriptionAction.OPEN_MAGAZINE_OF_SUBSCRIPTION_PACKAGE;
                    break;
                case "category":
                    action = SubscriptionAction.OPEN_CATEGORY_OF_SUBSCRIPTION_PACKAGE;
                    break;
                default:
                    action = null;
                    break;
            }
        } else {
            action = null;
        }
        if (action != null) {
            Context context = (Context) this.target;
            // Requires the Context target. The flag is true only when the whole URL text begins
            // with the resolved prefix, so a link with another scheme or host still yields an
            // action but with false.
            Uri prefixUri = Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_fast_login_prefix)));
            boolean startsWith = data.toString().startsWith(prefixUri.toString());
            return new SubscriptionLink(startsWith, data.getQueryParameter("item"), data.getQueryParameter("eplanid"), action);
        }
        return null;
    }
}
