/*
 * Keeps process-wide, lazily created API and repository instances, along with small helpers for
 * radix checks, character comparison, coroutine scope lookup and a language mapping. getCmsApi and
 * getCmsApiSecondary each build their factory from ConfirmationDialog on first use, store it in
 * that class's static field, and cache the resulting CmsApi here. getLocalRepository does the same
 * for LocalRepository. All three getters are static synchronized and share the class lock, so
 * concurrent first calls create one instance of each.
 */
package app.cms;

import app.util.TtsLanguage;

import app.bridge.ComponentFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationKt;
import kotlin.ranges.IntRange;

import app.notes.model.ChineseVariant;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;

public class CmsUtils {

    /**
     * Filled by the first getCmsApi call and reused afterwards. Setting it to null makes the next
     * call rebuild it from the already stored factory.
     */
    public static CmsApi cmsApi;
    public static LocalRepository localRepository;
    public static CmsApi cmsApiSecondary;

    /**
     * Accepts 2 through 36 inclusive. Any other radix throws IllegalArgumentException with a
     * message that includes the radix and the allowed range.
     */
    public static void checkRadix(int radix) {
        if (!new IntRange(2, 36).contains(radix)) {
            throw new IllegalArgumentException(ComponentFactory.buildString(radix, "radix ", " was not in valid range ")
                    .append(new IntRange(2, 36)).toString());
        }
    }

    /**
     * The case-insensitive path compares the upper-case forms, then the lower-case forms of those.
     * For 'a' and 'A' both upper-case forms are 'A', so it returns true.
     */
    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        } else if (!ignoreCase) {
            return false;
        } else {
            char upperFirst = Character.toUpperCase(first);
            char upperSecond = Character.toUpperCase(second);
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
        }
    }

    /**
     * Only the first call's Context is used to build the factory. Later calls ignore their
     * argument.
     */
    public static synchronized CmsApi getCmsApi(Context context) {
        if (cmsApi == null) {
            if (ConfirmationDialog.primaryFactory == null) {
                ConfirmationDialog.primaryFactory = ConfirmationDialog.createFactory(context, false);
            }

            cmsApi = ConfirmationDialog.primaryFactory.create(CmsApi.class);
        }

        return cmsApi;
    }

    /**
     * Same pattern as getCmsApi, but with the second factory, which is created with the flag set
     * to true.
     */
    public static synchronized CmsApi getCmsApiSecondary(Context context) {
        if (cmsApiSecondary == null) {
            if (ConfirmationDialog.secondaryFactory == null) {
                ConfirmationDialog.secondaryFactory = ConfirmationDialog.createFactory(context, true);
            }

            cmsApiSecondary = ConfirmationDialog.secondaryFactory.create(CmsApi.class);
        }

        return cmsApiSecondary;
    }

    /**
     * Passes the application context, so the cached repository never keeps the caller's own
     * Context.
     */
    public static synchronized LocalRepository getLocalRepository(Context context) {
        Context applicationContext = context.getApplicationContext();

        if (localRepository == null) {
            localRepository = ConfirmationDialog.createLocalFactory(applicationContext).create(LocalRepository.class);
        }

        return localRepository;
    }

    /**
     * Returns the coroutine scope tied to the owner's Lifecycle. The cast expects the library to
     * hand back its LifecycleCoroutineScopeImpl.
     */
    public static final LifecycleCoroutineScopeImpl getLifecycleScope(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        return (LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle());
    }

    // Claims the reusable continuation held by a dispatched continuation, or creates a new one
    // (kotlinx.coroutines' own getOrCreateCancellableContinuation).
    public static final CancellableContinuationImpl getOrCreateContinuation(Continuation continuation) {
        return CancellableContinuationKt.getOrCreateCancellableContinuation(continuation);
    }

    /**
     * A no-break space fails isWhitespace but passes isSpaceChar, so it still counts.
     */
    public static final boolean isWhitespaceOrSpace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * Maps by declaration position, not by name: ordinal 0 gives CANTONESE, 1 gives NON_CHINESE
     * and 2 gives TRADITIONAL_CHINESE. Reordering ChineseVariant's constants changes the result
     * without any error.
     */
    public static final TtsLanguage toLanguageVariant(ChineseVariant variant) {
        Intrinsics.checkNotNullParameter(variant, "<this>");
        switch (variant.ordinal()) {
            case 0:
                return TtsLanguage.CANTONESE;
            case 1:
                return TtsLanguage.NON_CHINESE;
            case 2:
                return TtsLanguage.TRADITIONAL_CHINESE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
