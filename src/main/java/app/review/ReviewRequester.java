package app.review;

import callbacks.RemovePendingSource;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import errors.ReviewErrors;

import app.task.dispatch.CompletionSource;
import tasks.ResultTask;
import app.task.dispatch.Tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.b_2;
import com.google.android.play.core.review.c_2;
import com.google.android.play.core.review.e_2;

import playcore.PlayLogger;
import playcore.ServiceConnector;
import playcore.ServiceRequest;

import prefs.store.ReviewInfoPrefs;

import java.util.HashMap;
import java.util.Locale;

/**
 * Static state shared with the review callbacks: MultiHandler fills reviewInfo and ReviewCallback
 * reads preferences.
 */
public final class ReviewRequester {

    public static ReviewInfo reviewInfo = null;
    public static  b_2 reviewManager = null;
    public static ReviewInfoPrefs preferences = null;

    public ReviewRequester() {
    }
    
    public static void requestReview(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        ReviewInfoPrefs refs = ReviewInfoPrefs.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(refs, "getInstance(context)");
        // Assigned before the request starts so that later callbacks find it set.
        preferences = refs;

        Context outer = context.getApplicationContext();
        // Falls back to the given context when there is no application context.
        if (outer != null) { context = outer; }

        Object[] args = new Object[1];
        e_2 inner = new e_2(context);

        b_2 main = new b_2(inner);
        reviewManager = main;

        e_2 service = main.a;
        PlayLogger logger = e_2.c;
        args[0] = service.b;
        logger.info("requestInAppReview (%s)", args);
        ResultTask resultTask;
        if (service.a == null) {
            // No usable Play Store: the request fails with error code -1
            Object[] noArgs = new Object[0];
            // Priority 6 is Log.ERROR.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(logger.prefix, "Play Store app is either not installed or not the official version", noArgs));
            }
            Locale locale = Locale.getDefault();
            Integer code = -1;
            HashMap descriptions = ReviewErrors.descriptions;
            Integer key = -1;
            // The message holds an empty description when code -1 has none.
            String message = String.format(locale, "Review Error(%d): %s", code,
                    !descriptions.containsKey(key) ? ""
                    : (String) descriptions.get(key)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) ReviewErrors.codeNames.get(key) + ")");
            Status status = new Status(-1, message, null, null);
            resultTask = Tasks.forException(new ReviewException(status));
        } else {
            CompletionSource source = new CompletionSource<>();
            ServiceConnector connector = service.a;
            c_2 request = new c_2(service, source, source);
            synchronized (connector.lock) {
                // The source is tracked under the lock, and its listener removes it once the task
                // completes.
                connector.pendingSources.add(source);
                source.task.addListener(new RemovePendingSource(connector, source));
            }
            synchronized (connector.lock) {
                // The counter rises on every request; a nonzero previous value only produces a
                // debug log here.
                if (connector.connectionCount.getAndIncrement() > 0) {
                    PlayLogger connectorLogger = connector.logger;
                    Object[] noArgs = new Object[0];
                    connectorLogger.getClass();
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", PlayLogger.format(connectorLogger.prefix, "Already connected to the service.", noArgs));
                    }
                }
            }
            ServiceRequest serviceRequest = new ServiceRequest(connector, source, request);
            // The request runs later on the connector's handler, so this method returns before it
            // completes.
            connector.getHandler().post(serviceRequest);
            resultTask = source.task;
        }
        // Listens for success only, via isSuccessful; a failed request leaves reviewInfo
        // unchanged.
        resultTask.addListener(new MultiHandler(0));
    }
}
