/*
 * Checked IOException subtype with no message or cause, only its type.
 */
package tw.com.dordalor.domain.exception;

import java.io.IOException;

public class AppDownloadCanceledException extends IOException {
}
