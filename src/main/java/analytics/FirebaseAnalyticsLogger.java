/*
 * Sends analytics through FirebaseAnalytics, looking up its instance from the stored Context on
 * each call. A screen becomes a screen_view event carrying screen_name. A book view becomes an
 * event whose name is derived from the book's content format.
 */
package analytics;

import app.util.BookLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class FirebaseAnalyticsLogger implements AnalyticsLogger {

    public final Context context;

    public FirebaseAnalyticsLogger(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void logEvent(String event, Bundle bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        if (bundle != null) {
            bundle.toString();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void logScreen(String screenName) {
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", screenBundle);
    }

    @Override
    public void logBookView(BookVO book, Bundle bundle) {
        BookLayout bookFormat = book.contentFormat;
        int ordinal = bookFormat == null ? -1 : bookFormat.ordinal();
        String contentType;
        // Ordinals 0 to 3 each select one label, and any other ordinal throws instead of logging.
        switch (ordinal) {
            case 0:
                contentType = "有聲";
                break;
            case 1:
                contentType = "固定";
                break;
            case 2:
                contentType = "流動";
                break;
            case 3:
                contentType = "影片";
                break;
            default:
                throw new RuntimeException("Unexpected BookFormat of " + bookFormat.name() + "!");
        }
        // The event name is the fixed prefix joined with the chosen label, so only four event
        // names can come from here.
        logEvent("viewer操作_".concat(contentType), bundle);
    }

}
