/*
 * Collects static helpers used across the app: argument and state checks, a hash mixer, random
 * non-zero ints, conversion of printable ASCII key names to Tink Bytes, context and view-tree
 * lookups, placeholder formatting, and bridges that let coroutine code await RxJava Completable
 * and Single sources. The static helpers share no state and need no call order. Instances play a
 * separate role: each carries an int value and acts as a CompletableObserver whose callbacks only
 * read that value, and as a Gson ObjectConstructor that builds an empty ConcurrentSkipListMap.
 */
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

public final class AppUtil implements CompletableObserver, com.google.gson.internal.ObjectConstructor {
    /**
     * Read only by the three CompletableObserver callbacks.
     */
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

    public AppUtil(int value) {
        this.value = value;
    }

    // Draws random 31-bit values until a non-zero one comes up.
    public static int nextNonZeroInt() {
        int value;
        // A new SecureRandom per call; the loop reruns only while the masked 31-bit value comes
        // out zero.
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[4];
        // Masking the first byte with 0x7F clears the sign bit, so the result lies in
        // 1..2147483647; for example bytes 0xFF, 0x00, 0x00, 0x01 give 0x7F000001.
        for (value = 0; value == 0; value = ((bytes[0] & Byte.MAX_VALUE) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255)) {
            secureRandom.nextBytes(bytes);
        }
        return value;
    }

    public static final void setLifecycleOwnerTag(View view, androidx.lifecycle.LifecycleOwner owner) {
        // A null view throws here, before any tag is written.
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stores the owner under the view_tree_lifecycle_owner id, so it can be looked up later
        // from the view by that id.
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    public static int hashOf(Object object) {
        // A null object is hashed as code 0, and mixHash(0) is 0, so null and any object whose
        // hashCode is 0 give the same result.
        return mixHash(object == null ? 0 : object.hashCode());
    }

    // Murmur3 style mixing of a hash code.
    public static int mixHash(int hash) {
        // The long mask and int casts leave the 32-bit value unchanged; the steps are multiply by
        // -862048943, rotate left by 15, multiply by 461845907, each wrapping on overflow.
        return (int) (461845907 * Integer.rotateLeft((int) (((int) (hash * (-862048943))) & 4294967295L), 15));
    }

    public static final com.google.crypto.tink.util.Bytes toByteArrayKey(String key) {
        char charAt;
        byte[] bytes = new byte[key.length()];
        for (int i = 0; i < key.length(); i++) {
            charAt = key.charAt(i);
            // Only '!' through '~' (0x21 to 0x7E) pass, so spaces, control characters and
            // non-ASCII chars throw; each accepted char therefore fits in one byte.
            if (charAt < '!' || charAt > '~') {
                throw new TinkBugException("Not a printable ASCII character: " + charAt);
            }
            bytes[i] = (byte) charAt;
        }
        return com.google.crypto.tink.util.Bytes.copyFrom(bytes);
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

    /**
     * The message comes before the condition, unlike the other checks.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero passes; only negative values throw, and with no message.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns nothing, so it cannot be used inline to pass the reference on.
     */
    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * String.format runs only when the check fails, so a success costs no formatting.
     */
    public static void checkState(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(message, args));
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until it meets an Application; if the
     * chain ends without one, it throws IllegalStateException naming the context.
     */
    public static Application findApplication(Context context) {
        Context current;
        if (context instanceof Application) {
            return (Application) context;
        }
        current = context;
        // A null base context ends the loop, because null is not a ContextWrapper.
        while (current instanceof ContextWrapper) {
            current = ((ContextWrapper) current).getBaseContext();
            if (current instanceof Application) {
                return (Application) current;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }

    public static boolean isMediaUri(Uri uri) {
        // Matches only content URIs whose authority is media; a null uri returns false instead of
        // throwing.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Fills each %s in template, left to right, with the next argument's string form; other format
     * specifiers stay as text. For example ("a=%s b=%s", 1) gives "a=1 b=%s", and ("x", 1, 2)
     * gives "x [1, 2]".
     */
    public static String lenientFormat(String template, Object... args) {
        int i = 0;
        // The converted strings overwrite the args array in place, so an array passed in directly
        // is changed.
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            if (arg == null) {
                arg = "null";
            } else {
                // A toString that throws does not stop formatting: the argument becomes
                // <Class@hash threw ExceptionClass>, and the exception is logged at WARNING.
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(arg));
                    String objectToString = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length())
                            .append(name).append('@').append(hexString).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String logSuffix = String.valueOf(objectToString);
                    logger.log(level, logSuffix.length() != 0 ? "Exception during lenientFormat for ".concat(logSuffix) : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    arg = new StringBuilder(String.valueOf(objectToString).length() + 9 + exceptionName.length())
                            .append("<").append(objectToString).append(" threw ").append(exceptionName).append(">").toString();
                }
            }
            args[argIndex] = arg;
        }
        // Sizes the buffer at 16 chars per argument plus the template; it grows past that if
        // needed.
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int start = 0;
        for (; i < args.length; i++) {
            int indexOf = template.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            sb.append(template, start, indexOf);
            sb.append(args[i]);
            // Moves past the two-character placeholder so the next search starts after it.
            start = indexOf + 2;
        }
        sb.append(template, start, template.length());
        // Arguments without a matching placeholder are appended in brackets.
        if (i < args.length) {
            sb.append(" [");
            sb.append(args[i]);
            for (int extraIndex = i + 1; extraIndex < args.length; extraIndex++) {
                sb.append(", ");
                sb.append(args[extraIndex]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Sets hintText from the nearest ancestor that implements WithHint, but only when a connection
     * exists and no hint is set yet; the walk stops at the first parent that is not a View.
     */
    public static void setHintFromParent(InputConnection inputConnection, EditorInfo editorInfo, View view) {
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
        // Each call returns a new, empty map for Gson to fill; with no comparator, its keys must
        // be mutually Comparable.
        return new ConcurrentSkipListMap();
    }
}
