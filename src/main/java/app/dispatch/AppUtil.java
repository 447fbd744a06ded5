package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.rx3.RxAwaitKt;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.crypto.tink.internal.TinkBugException;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Completable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import io.reactivex.rxjava3.core.Single;

/**
 * The int value is stored and never read; the three callback overrides below ignore their
 * arguments.
 */
public final class AppUtil implements CompletableObserver, com.google.gson.internal.ObjectConstructor {
    public final int value;

    private void noopA() {
    }

    private void noopB() {
    }

    private void noopC() {
    }

    private void noopD() {
    }

    private void onEventA(Disposable disposable) {
    }

    private void onEventB(Disposable disposable) {
    }

    private void onEventC(Disposable disposable) {
    }

    private void onEventD(Disposable disposable) {
    }

    public AppUtil(int i) {
        this.value = i;
    }

    // Draws random 31-bit values until a non-zero one comes up.
    public static int nextNonZeroInt() {
        int i;
        SecureRandom secureRandom = new SecureRandom();
        byte[] bArr = new byte[4];
        // The top bit of the first byte is masked off, so every result lies in 1..2^31-1. For
        // example, bytes FF 00 00 01 give 0x7F000001. An all-zero draw gives 0 and is redrawn.
        for (i = 0; i == 0; i = ((bArr[0] & Byte.MAX_VALUE) << 24) | ((bArr[1] & 255) << 16) | ((bArr[2] & 255) << 8) | (bArr[3] & 255)) {
            secureRandom.nextBytes(bArr);
        }
        return i;
    }

    public static final void setLifecycleOwnerTag(View view, androidx.lifecycle.LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    public static int hashOf(Object obj) {
        // Null hashes as 0. Because mixHash(0) is 0, null collides with any object whose hashCode
        // is 0.
        return mixHash(obj == null ? 0 : obj.hashCode());
    }

    // Murmur3 style mixing of a hash code.
    public static int mixHash(int i) {
        // Both multiplications wrap in 32-bit int arithmetic. The mask to 32 bits and the casts
        // leave the int product unchanged.
        return (int) (461845907 * Integer.rotateLeft((int) (((int) (i * (-862048943))) & 4294967295L), 15));
    }

    public static final com.google.crypto.tink.util.Bytes toByteArrayKey(String str) {
        char charAt;
        byte[] bArr = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            charAt = str.charAt(i);
            // Only '!'..'~' (0x21..0x7E) are accepted, so space and any non-ASCII char throw. Each
            // char becomes one byte, so the key length equals the string length. An empty string
            // gives an empty array.
            if (charAt < '!' || charAt > '~') {
                throw new TinkBugException("Not a printable ASCII character: " + charAt);
            }
            bArr[i] = (byte) charAt;
        }
        return com.google.crypto.tink.util.Bytes.copyFrom(bArr);
    }

    public static final Object awaitCallback$suspendImpl(Completable source, Continuation continuation) {
        // kotlinx.coroutines.rx3's await: suspends until the completable completes.
        Object result = RxAwaitKt.await(source, continuation);
        // Returns the suspension marker while suspended. Otherwise it returns Unit.INSTANCE, never the
        // value the callback produced.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static final Object awaitCallbackResult$suspendImpl(Single source, Continuation continuation) {
        // kotlinx.coroutines.rx3's await: suspends on a cancellable continuation until the single
        // delivers.
        Object result = RxAwaitKt.await(source, continuation);
        // Unlike awaitCallback, this returns whatever await produced, whether that is the marker or
        // the value.
        return result;
    }

    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void checkState(boolean z, String str, Object... objArr) {
        if (!z) {
            throw new IllegalStateException(String.format(str, objArr));
        }
    }

    public static Application findApplication(Context context) {
        Context context2;
        // The walk follows getBaseContext links only. A chain that ends in a non-wrapper, or in
        // null, without meeting an Application throws.
        if (context instanceof Application) {
            return (Application) context;
        }
        context2 = context;
        while (context2 instanceof ContextWrapper) {
            context2 = ((ContextWrapper) context2).getBaseContext();
            if (context2 instanceof Application) {
                return (Application) context2;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }

    public static boolean isMediaUri(Uri uri) {
        // False for null. True only for content URIs whose authority is exactly "media".
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static String lenientFormat(String str, Object... objArr) {
        // i is shared with the placeholder loop below. After that loop it counts how many
        // arguments were substituted.
        int i = 0;
        for (int i2 = 0; i2 < objArr.length; i2++) {
            Object obj = objArr[i2];
            if (obj == null) {
                obj = "null";
            } else {
                // A failing toString is logged and replaced by "<Class@hexhash threw
                // ExceptionClass>", so one bad argument cannot abort the message.
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String name = obj.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    String str2 = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length())
                            .append(name).append('@').append(hexString).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String str3 = String.valueOf(str2);
                    logger.log(level, str3.length() != 0 ? "Exception during lenientFormat for ".concat(str3) : new String("Exception during lenientFormat for "), e);
                    String name2 = e.getClass().getName();
                    obj = new StringBuilder(String.valueOf(str2).length() + 9 + name2.length())
                            .append("<").append(str2).append(" threw ").append(name2).append(">").toString();
                }
            }
            // The caller's array is overwritten in place with the string forms.
            objArr[i2] = obj;
        }
        // Capacity is only an estimate of 16 chars per argument. The builder grows if needed.
        StringBuilder sb = new StringBuilder((objArr.length * 16) + str.length());
        int start = 0;
        for (; i < objArr.length; i++) {
            int indexOf = str.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            sb.append(str, start, indexOf);
            sb.append(objArr[i]);
            // Skips the two characters of "%s". For example, ("a%sb%s", 1) gives "a1b%s", and
            // ("x=%s", 1, 2) gives "x=1 [2]".
            start = indexOf + 2;
        }
        sb.append(str, start, str.length());
        // Arguments without a matching placeholder are appended in brackets.
        if (i < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i]);
            for (int i3 = i + 1; i3 < objArr.length; i3++) {
                sb.append(", ");
                sb.append(objArr[i3]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static void setHintFromParent(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // Acts only when a connection exists and the editor has no hint yet. The climb stops at
        // the first matching ancestor, or at the first parent that is not a View.
        if (inputConnection != null && editorInfo.hintText == null) {
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                if (parent instanceof androidx.appcompat.widget.WithHint) {
                    editorInfo.hintText = ((androidx.appcompat.widget.WithHint) parent).getHint();
                    return;
                }
                parent = parent.getParent();
            }
        }
    }

    @Override // CompletableObserver
    public void onComplete() {
        int i = this.value;
    }

    private void ignoreErrorA(Throwable th) {
    }

    private void ignoreErrorB(Throwable th) {
    }

    private void ignoreErrorC(Throwable th) {
    }

    private void ignoreErrorD(Throwable th) {
    }

    @Override // CompletableObserver
    public void onError(Throwable th) {
        int i = this.value;
    }

    @Override // CompletableObserver
    public void onSubscribe(Disposable disposable) {
        int i = this.value;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Every call returns a new empty map.
        return new ConcurrentSkipListMap();
    }
}
