/*
 * Combines an ExoPlayer listener event, a Firebase component factory and deferred handler, and an
 * RxJava function in one class, with the kind field selecting branches. apply converts a list of
 * CompatChapterEntity rows into BookListItem objects, replacing null fields with defaults. create
 * takes its result from the component container: the lightweight scheduled executor for kind 5,
 * and the FirebaseInstallations instance for other kinds. handle reads the Crashlytics provider
 * and then logs at debug level. The static helpers compute retry delays and build keys and warning
 * messages.
 */
package app.bridge;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.components.Qualified;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import app.dispatch.EmptyObserver;

import app.book.model2.BookListItem;
import app.book2.CompatChapterEntity;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import io.reactivex.rxjava3.functions.Function;

public final class ComponentAdapter implements ListenerSet.Event, ComponentFactory, Deferred.DeferredHandler, Function {
    public final int kind;

    public ComponentAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Maps attempts 1, 2 and 3 to 1000, 2000 and 3000 ms; any other attempt, such as 0 or 4,
     * throws NullPointerException through throw null.
     */
    public static int toBackoffMillis(int attempt) {
        if (attempt == 1) {
            return 1000;
        }
        if (attempt != 2) {
            if (attempt == 3) {
                return 3000;
            }
            throw null;
        }
        return 2000;
    }

    /**
     * Joins the parts with plain appends, e.g. ("v", 2, ".", 5) gives "v2.5"; the separator goes
     * only between the two numbers.
     */
    public static String buildKey(String prefix, int first, int second, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /**
     * Logs prefix and message as one warning through ExoPlayer's Log under the given tag.
     */
    public static void logMessage(String prefix, String message, String tag) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(message);
        com.google.android.exoplayer2.util.Log.w(tag, sb.toString());
    }

    @Override
    public final Object apply(Object value) {
        List list = (List) value;
        // Sized to the input, so the result holds exactly one item per entity, in the same order.
        ArrayList arrayList = new ArrayList(list.size());
        for (CompatChapterEntity entity : (List<CompatChapterEntity>) list) {
            String coverUrl = entity.bookCoverUrl;
            if (coverUrl == null) {
                coverUrl = "";
            }
            int format = entity.bookFormat;
            // A format of 0 is treated as unset and replaced by 3.
            if (format == 0) {
                format = 3;
            }
            String bookName = entity.bookName;
            if (bookName == null) {
                bookName = "";
            }
            String version = entity.localBookVersion;
            // Prefers the local version, then the remote one, and uses "" only when both are null.
            if (version == null && (version = entity.remoteBookVersion) == null) {
                version = "";
            }
            String bookId = entity.bookId;
            // The key pairs the book with the chapter index, e.g. bookId "b9" and index 4 give
            // "b9_4".
            String key = bookId + "_" + entity.index;
            // Only bookContent 2 marks an item as secondary content; every other value gives
            // false.
            boolean secondaryContent = entity.bookContent == 2;
            String itemId = entity.itemId;
            if (itemId == null) {
                itemId = "";
            }
            String name = entity.name;
            if (name == null) {
                name = "";
            }
            String scriptFileName = entity.scriptFileName;
            if (scriptFileName == null) {
                scriptFileName = "";
            }
            arrayList.add(new BookListItem(entity.allowShare, coverUrl, format, bookId, bookName, version, key, entity.index, entity.isScriptAvailable, entity.isSubtitleAvailable, secondaryContent, itemId, entity.length, name, scriptFileName));
        }
        return arrayList;
    }

    /**
     * Either branch only dereferences the listener, so a null value throws NullPointerException
     * and nothing is called on it.
     */
    @Override
    public final void invoke(Object value) {
        int kind = this.kind;
        AnalyticsListener listener = (AnalyticsListener) value;
        switch (kind) {
            case 2:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    /**
     * The handler is fetched before the registration is logged. Remote Config's rollouts interop,
     * with which Crashlytics registers its subscriber, is not served here (the Remote Config
     * stand-in has no rollouts), so nothing is registered with it.
     */
    @Override
    public final void handle(Provider provider) {
        provider.get();
        // Priority 3 is Log.DEBUG, so the registration message appears only when debug logging is
        // enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Kind 5 returns the ScheduledExecutorService registered under the Lightweight qualifier;
        // any other kind looks up FirebaseApp in the same container and returns its
        // FirebaseInstallations instance.
        switch (this.kind) {
            case 5:
                return (ScheduledExecutorService) componentContainer.get(Qualified.qualified(Lightweight.class, ScheduledExecutorService.class));
            default:
                return FirebaseInstallations.getInstance((FirebaseApp) componentContainer.get(FirebaseApp.class));
        }
    }

    public ComponentAdapter(EmptyObserver viewBindingAdapters) {
        this.kind = 6;
    }

    public ComponentAdapter(AnalyticsListener.EventTime eventTime, Object obj, int kind) {
        this.kind = kind;
    }
}
