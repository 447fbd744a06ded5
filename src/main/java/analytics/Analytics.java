package analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Event and screen-view logging for the screens and workers, through the process-wide logger that
 * AnalyticsFacade holds.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(Context context, String event, Bundle bundle) {
        AnalyticsFacade.getLogger(context).logEvent(event, bundle);
    }

    public static void logScreenView(Application application, String screenName) {
        AnalyticsFacade.getLogger(application).logScreen(screenName);
    }
}
