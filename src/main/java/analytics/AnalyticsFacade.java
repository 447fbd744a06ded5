/*
 * Lazily creates one shared FirebaseAnalyticsLogger on the first getLogger call. The static
 * logEvent and logScreen helpers route through that instance.
 */
package analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

@Deprecated
public final class AnalyticsFacade {

    public static FirebaseAnalyticsLogger instance;

    public static synchronized AnalyticsLogger getLogger(Context context) {
        // Only the first caller's Context is kept; later contexts are ignored once instance is
        // set.
        if (instance == null) {
            instance = new FirebaseAnalyticsLogger(context);
        }
        return instance;
    }

    public static void logEvent(Context context, String event, Bundle bundle) {
        getLogger(context).logEvent(event, bundle);
    }

    public static void logScreen(Application app, String screenName) {
        getLogger(app).logScreen(screenName);
    }

}
