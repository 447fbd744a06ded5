/*
 * Checked IOException subtype whose only state is the cause it wraps.
 */
package tw.com.dordalor.domain.exception;

import java.io.IOException;

public class AppDownloadFailedException extends IOException {
	/**
	 * The cause is passed straight to IOException, so getCause() returns it and the message is
	 * derived from it.
	 */
	public AppDownloadFailedException(Throwable cause) {
		super(cause);
	}
}
