/*
 * Defines the logging contract for events, screens and book views; log is a default alias for
 * logEvent.
 */
package analytics;

import android.os.Bundle;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public interface AnalyticsLogger {

	void logEvent(String event, Bundle bundle);

	void logScreen(String screenName);

	void logBookView(BookVO vo, Bundle bundle);

	/** An event, as logEvent. */
	default void log(String event, Bundle bundle) {
		logEvent(event, bundle);
	}

}
