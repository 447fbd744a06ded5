/*
 * Starts the Play in-app review flow. It caches the preferences and the ReviewManager in static
 * fields, which stay null until requestReview runs, and then requests a review flow whose
 * completion MultiHandler(0) handles by storing the ReviewInfo in reviewInfo.
 */
package app.review;


import kotlin.jvm.internal.Intrinsics;

import android.content.Context;



import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;


import prefs.store.ReviewInfoPrefs;


public final class ReviewRequester {

    public static ReviewInfo reviewInfo = null;
    public static ReviewManager reviewManager = null;
    public static ReviewInfoPrefs preferences = null;

    public ReviewRequester() {
    }
    
    public static void requestReview(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        ReviewInfoPrefs refs = ReviewInfoPrefs.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(refs, "getInstance(context)");
        preferences = refs;

        // Prefers the application context for the statically held manager and falls back to the
        // given context when it is null.
        Context outer = context.getApplicationContext();
        if (outer != null) { context = outer; }

        ReviewManager manager = ReviewManagerFactory.create(context);
        reviewManager = manager;
        manager.requestReviewFlow().addOnCompleteListener(new MultiHandler(0));
    }
}
